/*
 * Local EJB object for the ObjectTypeOps stateless session bean on WebLogic: each public business
 * method runs one call on a bean instance through the container's pre-invoke, invoke and
 * post-invoke cycle. A call starts with __WL_preInvoke, given that method's static
 * MethodDescriptor and an EJBContextHandler holding the arguments, and the InvocationWrapper it
 * returns supplies the bean. Inside a do-while loop the bean is pushed on AllowedMethodsHelper,
 * given method state 128 and bIClass as its context's business interface, called, then restored in
 * finally, and __WL_postInvokeTxRetry decides whether the loop runs again. __WL_postInvokeCleanup
 * then gets the last failure; whatever it throws is rethrown as-is if it is an EJBException or a
 * checked exception the method declares, or else wrapped in a new EJBException. Java serialization
 * of an instance fails in both directions.
 */
package com.garderen.as.server.logic.cm;

import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.TouchRequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.ejb.IObjectTypeOpsLocal;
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

import java.io.IOException;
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
 * Final delegate that the container's bean code sits behind. StatelessLocalObject supplies the
 * __WL_preInvoke, __WL_postInvokeTxRetry and __WL_postInvokeCleanup hooks every method calls, and
 * PlatformConstants supplies EOL, which every wrap message puts between the method name and the
 * stack trace. The class is Serializable in type only, because writeObject and readObject below
 * both throw. The class has no instance fields, so all per-call state lives in each method's
 * locals.
 */
public final class ObjectTypeOps_a8o2og_IObjectTypeOpsLocalImpl
  extends StatelessLocalObject
  implements IObjectTypeOpsLocal, PlatformConstants, Serializable
{
  /**
   * IObjectTypeOpsLocal's class literal, shared by every method. Each call sets it as the
   * context's business interface class just before the bean method runs and sets null again in
   * finally, so it is in place only while the bean is executing.
   */
  private static final Class bIClass = IObjectTypeOpsLocal.class;
  
  /**
   * Passes oldName and newName, in that order, both to the context handler and to the bean's
   * projectNameChanged. Nothing is returned, so a caller learns of success only by cleanup not
   * throwing. EJBException, ApplicationException, AuthorizationException and ValidationException
   * thrown by cleanup reach the caller unchanged, and anything else is wrapped.
   */
  public void projectNameChanged(String oldName, String newName)
    throws ApplicationException, AuthorizationException, ValidationException { Throwable ignored = null;

    // Holds the last Throwable seen, from the bean call or from the retry check. It is typed
    // Object and cast back to Throwable each time it goes to the container, and it stays null on a
    // clean run, which is what both post-invoke hooks then receive.
    Object failure = null;
    boolean retry = false;
    // Read from the static field at call time. The same descriptor object goes to __WL_preInvoke
    // and into the EJBContextHandler, so the container and the handler describe the same method.
    MethodDescriptor descriptor = md_eo_projectNameChanged_SS;
    // Called once, before the loop, so every retry pass shares one InvocationWrapper. The argument
    // array lets the context handler see this call's parameters in declaration order.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { oldName, newName }));
    int i = 0;
    // A do-while, so the bean is called at least once; the loop repeats only while the retry check
    // returns true.
    do
    {
      // Cleared at the top of each pass; every pass sets it again from the retry check or its
      // catch block below, so the loop condition reflects only the latest pass.
      retry = false;
      // The bean is fetched from the wrapper on each pass, so a retry runs on whatever instance
      // the wrapper holds then. The cast gives access to both the __WL_ state accessors and the
      // business methods.
      ObjectTypeOps_a8o2og_Intf bean = (ObjectTypeOps_a8o2og_Intf)wrapper.getBean();
      // Saved before the try so that finally can put the bean back in the state it had before this
      // call, whether the call returns or throws.
      int oldState = bean.__WL_getMethodState();
      // Null until fetched. If pushBean, the state change or getEJBContext throws first, finally
      // sees null and skips clearing the business interface, since nothing was set.
      WLSessionEJBContext context = null;
      try
      {
        // Pushed before any bean work and popped in finally, so the helper's stack stays balanced
        // even when the bean call throws.
        AllowedMethodsHelper.pushBean(bean);
        // The bean is in method state 128 only for the duration of the call; the saved oldState
        // replaces it in finally.
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        // Sets which business interface this call came through, read from bIClass, before the bean
        // method runs.
        context.setBusinessInterfaceClass(bIClass);
        // The business call itself. Any Throwable it raises, Errors included, is caught below
        // rather than leaving the method here.
        bean.projectNameChanged(oldName, newName);
      }
      catch (Throwable t)
      {
        // Captured, not rethrown: whether the caller sees it is decided later by the retry check
        // and by cleanup.
        failure = t;
      }
      finally
      {
        // Guarded because context is only assigned once getEJBContext has succeeded.
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        // Restores the state saved before the call, so a nested or later call on this bean sees
        // its earlier value.
        bean.__WL_setMethodState(oldState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        // Gets the wrapper and the failure, null after a clean call; a true result runs the loop
        // body again with a freshly fetched bean.
        retry = super.__WL_postInvokeTxRetry(wrapper, (Throwable)failure);
      }
      catch (Throwable t)
      {
        // If the retry check itself throws, the loop stops and that throwable replaces the bean's
        // failure for cleanup.
        retry = false;
        failure = t;
      }
    } while (retry);
    try
    {
      // Runs once after the loop with the final failure. If it returns without throwing, this
      // method returns normally even when failure was set.
      super.__WL_postInvokeCleanup(wrapper, (Throwable)failure);
    }
    catch (Exception e)
    {
      // Checks run in a fixed order; only the types in the throws clause plus EJBException are
      // rethrown as they are. The catch takes Exception only, so an Error thrown by cleanup
      // propagates without wrapping.
      if ((e instanceof EJBException)) {
        throw ((EJBException)e);
      }
      if ((e instanceof ApplicationException)) {
        throw ((ApplicationException)e);
      }
      if ((e instanceof AuthorizationException)) {
        throw ((AuthorizationException)e);
      }
      if ((e instanceof ValidationException)) {
        throw ((ValidationException)e);
      }
      // Any other exception, such as a checked one this method does not declare, is wrapped: the
      // message joins the bean method's name, EOL and the stack trace text, and e is kept as the
      // cause.
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ObjectTypeOpsBean.projectNameChanged():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }
  /**
   * Hands managedObject to the bean's delete; nothing is returned. The lone argument becomes a
   * one-element array for the context handler. The rethrown types are the same four as
   * projectNameChanged, so an AuthorizationException from cleanup reaches the caller unwrapped.
   */
  public void delete(ManagedObject managedObject) throws ApplicationException, AuthorizationException, ValidationException { Throwable ignored = null;

    Object failure = null;
    boolean retry = false;
    // The descriptor for delete; its field is separate from every other method's, so setting one
    // descriptor never affects another method.
    MethodDescriptor descriptor = md_eo_delete_com_garderen_as_client_javabean_ManagedObject;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { managedObject }));
    int i = 0;
    do
    {
      retry = false;
      // A new bean reference is taken per pass; the managedObject argument stays the same object
      // across passes.
      ObjectTypeOps_a8o2og_Intf bean = (ObjectTypeOps_a8o2og_Intf)wrapper.getBean();
      int oldState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // Called with the caller's own managedObject reference, the same object that was placed in
        // the context handler's array.
        bean.delete(managedObject);
      }
      catch (Throwable t)
      {
        failure = t;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, (Throwable)failure);
      }
      catch (Throwable t)
      {
        retry = false;
        failure = t;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, (Throwable)failure);
    }
    catch (Exception e)
    {
      if ((e instanceof EJBException)) {
        throw ((EJBException)e);
      }
      if ((e instanceof ApplicationException)) {
        throw ((ApplicationException)e);
      }
      if ((e instanceof AuthorizationException)) {
        throw ((AuthorizationException)e);
      }
      if ((e instanceof ValidationException)) {
        throw ((ValidationException)e);
      }
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ObjectTypeOpsBean.delete():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }
  /**
   * Forwards className to the bean's findObjectTypeByJavaClassName and returns its ObjectType.
   * Only ApplicationException and ValidationException are declared, so an AuthorizationException
   * coming out of cleanup is not rethrown as-is but wrapped in an EJBException.
   */
  public ObjectType findObjectTypeByJavaClassName(String className) throws ApplicationException, ValidationException { Throwable ignored = null;

    Object failure = null;
    boolean retry = false;
    MethodDescriptor descriptor = md_eo_findObjectTypeByJavaClassName_S;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { className }));
    // Starts null. If the bean throws and cleanup then returns normally, null is what the caller
    // gets back.
    ObjectType result = null;
    int i = 0;
    do
    {
      retry = false;
      ObjectTypeOps_a8o2og_Intf bean = (ObjectTypeOps_a8o2og_Intf)wrapper.getBean();
      int oldState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // Assigned only when the bean returns; a later successful pass overwrites any value from
        // an earlier pass.
        result = bean.findObjectTypeByJavaClassName(className);
      }
      catch (Throwable t)
      {
        failure = t;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, (Throwable)failure);
      }
      catch (Throwable t)
      {
        retry = false;
        failure = t;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, (Throwable)failure);
      // The return sits after cleanup inside the try, so result is handed back only once cleanup
      // has finished without throwing.
      return result;
    }
    catch (Exception e)
    {
      if ((e instanceof EJBException)) {
        throw ((EJBException)e);
      }
      if ((e instanceof ApplicationException)) {
        throw ((ApplicationException)e);
      }
      if ((e instanceof ValidationException)) {
        throw ((ValidationException)e);
      }
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ObjectTypeOpsBean.findObjectTypeByJavaClassName():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }
  /**
   * Forwards an array of ManagedObjectVCMRef to the bean's findByContentManagementIds and returns
   * its IPagingList. This one-argument form has its own descriptor, separate from the overload
   * that also takes RequestParameters.
   */
  public IPagingList findByContentManagementIds(ManagedObjectVCMRef[] refs) throws ApplicationException, ValidationException { Throwable ignored = null;

    Object failure = null;
    boolean retry = false;
    MethodDescriptor descriptor = md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef;
    // The whole refs array becomes a single element of the argument array rather than being spread
    // out, so the handler sees one argument of array type; a null refs becomes one null element.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { refs }));
    // Null until the bean returns a list; with a failed call and a quiet cleanup, the caller
    // receives null.
    IPagingList result = null;
    int i = 0;
    do
    {
      retry = false;
      ObjectTypeOps_a8o2og_Intf bean = (ObjectTypeOps_a8o2og_Intf)wrapper.getBean();
      int oldState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        result = bean.findByContentManagementIds(refs);
      }
      catch (Throwable t)
      {
        failure = t;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, (Throwable)failure);
      }
      catch (Throwable t)
      {
        retry = false;
        failure = t;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, (Throwable)failure);
      return result;
    }
    catch (Exception e)
    {
      if ((e instanceof EJBException)) {
        throw ((EJBException)e);
      }
      if ((e instanceof ApplicationException)) {
        throw ((ApplicationException)e);
      }
      if ((e instanceof ValidationException)) {
        throw ((ValidationException)e);
      }
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ObjectTypeOpsBean.findByContentManagementIds():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }
  /**
   * Forwards ref to the one-argument findById and returns the ManagedObject. Its descriptor field
   * differs from the two-argument overload's, while the wrap message text below is the same for
   * both, so only the descriptor tells the two apart.
   */
  public ManagedObject findById(ManagedObjectRef ref) throws ApplicationException, ValidationException { Throwable ignored = null;

    Object failure = null;
    boolean retry = false;
    MethodDescriptor descriptor = md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRef;
    // A single ref goes into the handler's argument array exactly as the bean will receive it.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { ref }));
    ManagedObject result = null;
    int i = 0;
    do
    {
      retry = false;
      ObjectTypeOps_a8o2og_Intf bean = (ObjectTypeOps_a8o2og_Intf)wrapper.getBean();
      int oldState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // The bean's result is kept in the local until cleanup has run; nothing is returned from
        // inside the loop.
        result = bean.findById(ref);
      }
      catch (Throwable t)
      {
        failure = t;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, (Throwable)failure);
      }
      catch (Throwable t)
      {
        retry = false;
        failure = t;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, (Throwable)failure);
      return result;
    }
    catch (Exception e)
    {
      if ((e instanceof EJBException)) {
        throw ((EJBException)e);
      }
      if ((e instanceof ApplicationException)) {
        throw ((ApplicationException)e);
      }
      if ((e instanceof ValidationException)) {
        throw ((ValidationException)e);
      }
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ObjectTypeOpsBean.findById():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }
  /**
   * Forwards one ManagedObjectVCMRef to the bean's findByContentManagementId and returns the
   * ManagedObject it yields. Declared exceptions are ApplicationException and ValidationException,
   * so those two and EJBException pass through; every other exception from cleanup is wrapped.
   */
  public ManagedObject findByContentManagementId(ManagedObjectVCMRef ref) throws ApplicationException, ValidationException { Throwable ignored = null;

    Object failure = null;
    boolean retry = false;
    MethodDescriptor descriptor = md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { ref }));
    // Null by default, returned as-is if the bean never assigns it and cleanup does not throw.
    ManagedObject result = null;
    int i = 0;
    do
    {
      retry = false;
      ObjectTypeOps_a8o2og_Intf bean = (ObjectTypeOps_a8o2og_Intf)wrapper.getBean();
      int oldState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // The bean's return value replaces result on each pass that completes.
        result = bean.findByContentManagementId(ref);
      }
      catch (Throwable t)
      {
        failure = t;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, (Throwable)failure);
      }
      catch (Throwable t)
      {
        retry = false;
        failure = t;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, (Throwable)failure);
      return result;
    }
    catch (Exception e)
    {
      if ((e instanceof EJBException)) {
        throw ((EJBException)e);
      }
      if ((e instanceof ApplicationException)) {
        throw ((ApplicationException)e);
      }
      if ((e instanceof ValidationException)) {
        throw ((ValidationException)e);
      }
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ObjectTypeOpsBean.findByContentManagementId():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }
  /**
   * Forwards typeRef to the bean's hasInstances and returns its boolean. Only ApplicationException
   * is declared, so ValidationException and AuthorizationException from cleanup end up wrapped in
   * EJBException.
   */
  public boolean hasInstances(ObjectTypeRef typeRef) throws ApplicationException { Throwable ignored = null;

    Object failure = null;
    boolean retry = false;
    MethodDescriptor descriptor = md_eo_hasInstances_com_garderen_as_client_common_ref_ObjectTypeRef;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { typeRef }));
    // Starts false. Worked case: the bean throws, the retry check returns false, cleanup returns
    // normally; the loop runs once and the caller receives false.
    boolean result = false;
    int i = 0;
    do
    {
      retry = false;
      ObjectTypeOps_a8o2og_Intf bean = (ObjectTypeOps_a8o2og_Intf)wrapper.getBean();
      int oldState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // The primitive result is stored directly; no boxing happens on the return path.
        result = bean.hasInstances(typeRef);
      }
      catch (Throwable t)
      {
        failure = t;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, (Throwable)failure);
      }
      catch (Throwable t)
      {
        retry = false;
        failure = t;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, (Throwable)failure);
      return result;
    }
    catch (Exception e)
    {
      if ((e instanceof EJBException)) {
        throw ((EJBException)e);
      }
      if ((e instanceof ApplicationException)) {
        throw ((ApplicationException)e);
      }
      // Anything left after the two checks, including a ValidationException, is wrapped with this
      // method's name in the message.
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ObjectTypeOpsBean.hasInstances():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }
  /**
   * The two-argument findById: passes ref and parameters, in that order, to the handler and to the
   * bean. Its result type and rethrown exceptions match the one-argument overload.
   */
  public ManagedObject findById(ManagedObjectRef ref, RequestParameters parameters) throws ApplicationException, ValidationException { Throwable ignored = null;

    Object failure = null;
    boolean retry = false;
    // The descriptor for this overload only; calling it never touches the one-argument findById's
    // descriptor.
    MethodDescriptor descriptor = md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { ref, parameters }));
    ManagedObject result = null;
    int i = 0;
    do
    {
      retry = false;
      ObjectTypeOps_a8o2og_Intf bean = (ObjectTypeOps_a8o2og_Intf)wrapper.getBean();
      int oldState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // Both arguments reach the bean as given; parameters may be whatever the caller passed,
        // null included, since this method does not inspect it.
        result = bean.findById(ref, parameters);
      }
      catch (Throwable t)
      {
        failure = t;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, (Throwable)failure);
      }
      catch (Throwable t)
      {
        retry = false;
        failure = t;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, (Throwable)failure);
      return result;
    }
    catch (Exception e)
    {
      if ((e instanceof EJBException)) {
        throw ((EJBException)e);
      }
      if ((e instanceof ApplicationException)) {
        throw ((ApplicationException)e);
      }
      if ((e instanceof ValidationException)) {
        throw ((ValidationException)e);
      }
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ObjectTypeOpsBean.findById():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }
  /**
   * Forwards a ManagedObjectVCMRef to the bean's findObjectTypeRef and returns its ObjectTypeRef.
   * The rethrown types are EJBException, ApplicationException and ValidationException, in that
   * order.
   */
  public ObjectTypeRef findObjectTypeRef(ManagedObjectVCMRef ref) throws ApplicationException, ValidationException { Throwable ignored = null;

    Object failure = null;
    boolean retry = false;
    MethodDescriptor descriptor = md_eo_findObjectTypeRef_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { ref }));
    // Null until a pass completes the bean call.
    ObjectTypeRef result = null;
    int i = 0;
    do
    {
      retry = false;
      ObjectTypeOps_a8o2og_Intf bean = (ObjectTypeOps_a8o2og_Intf)wrapper.getBean();
      int oldState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // Each retry pass repeats this lookup on the bean fetched for that pass.
        result = bean.findObjectTypeRef(ref);
      }
      catch (Throwable t)
      {
        failure = t;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, (Throwable)failure);
      }
      catch (Throwable t)
      {
        retry = false;
        failure = t;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, (Throwable)failure);
      return result;
    }
    catch (Exception e)
    {
      if ((e instanceof EJBException)) {
        throw ((EJBException)e);
      }
      if ((e instanceof ApplicationException)) {
        throw ((ApplicationException)e);
      }
      if ((e instanceof ValidationException)) {
        throw ((ValidationException)e);
      }
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ObjectTypeOpsBean.findObjectTypeRef():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }
  /**
   * Returns the bean's Capability array from getNewCapabilities. Nothing checked is declared, so
   * the only exception rethrown as-is is EJBException; an ApplicationException or any other
   * checked exception from cleanup is wrapped.
   */
  public Capability[] getNewCapabilities()
  {
    Throwable ignored = null;

    Object failure = null;
    boolean retry = false;
    MethodDescriptor descriptor = md_eo_getNewCapabilities;
    // No arguments, so the handler gets an empty array rather than null.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[0]));
    // Stays null if the bean call fails and cleanup returns normally.
    Capability[] result = null;
    int i = 0;
    do
    {
      retry = false;
      ObjectTypeOps_a8o2og_Intf bean = (ObjectTypeOps_a8o2og_Intf)wrapper.getBean();
      int oldState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        result = bean.getNewCapabilities();
      }
      catch (Throwable t)
      {
        failure = t;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, (Throwable)failure);
      }
      catch (Throwable t)
      {
        retry = false;
        failure = t;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, (Throwable)failure);
      return result;
    }
    catch (Exception e)
    {
      if ((e instanceof EJBException)) {
        throw ((EJBException)e);
      }
      // Every non-EJB exception lands here, since this method has no checked exceptions to pass
      // on.
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ObjectTypeOpsBean.getNewCapabilities():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }
  /**
   * Hands an array of ManagedObjectVCMRef to the bean's expireFromCache; nothing is returned.
   * ApplicationException and AuthorizationException are declared, ValidationException is not, so a
   * ValidationException from cleanup is wrapped.
   */
  public void expireFromCache(ManagedObjectVCMRef[] refs) throws ApplicationException, AuthorizationException { Throwable ignored = null;

    Object failure = null;
    boolean retry = false;
    MethodDescriptor descriptor = md_eo_expireFromCache_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef;
    // As with the other array methods, refs is nested as one element of the argument array.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { refs }));
    int i = 0;
    do
    {
      retry = false;
      ObjectTypeOps_a8o2og_Intf bean = (ObjectTypeOps_a8o2og_Intf)wrapper.getBean();
      int oldState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // A void call: the only trace of its outcome is the captured failure.
        bean.expireFromCache(refs);
      }
      catch (Throwable t)
      {
        failure = t;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, (Throwable)failure);
      }
      catch (Throwable t)
      {
        retry = false;
        failure = t;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, (Throwable)failure);
    }
    catch (Exception e)
    {
      if ((e instanceof EJBException)) {
        throw ((EJBException)e);
      }
      if ((e instanceof ApplicationException)) {
        throw ((ApplicationException)e);
      }
      if ((e instanceof AuthorizationException)) {
        throw ((AuthorizationException)e);
      }
      // Reached by anything other than EJBException, ApplicationException or
      // AuthorizationException.
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ObjectTypeOpsBean.expireFromCache():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }
  /**
   * The two-argument findByIds: passes an array of ManagedObjectRef and a RequestParameters, and
   * returns the bean's IPagingList. It rethrows ApplicationException and ValidationException;
   * AuthorizationException is wrapped.
   */
  public IPagingList findByIds(ManagedObjectRef[] refs, RequestParameters parameters) throws ApplicationException, ValidationException { Throwable ignored = null;

    Object failure = null;
    boolean retry = false;
    MethodDescriptor descriptor = md_eo_findByIds_Acom_vignette_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters;
    // The argument array holds two elements: the refs array itself and parameters.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { refs, parameters }));
    IPagingList result = null;
    int i = 0;
    do
    {
      retry = false;
      ObjectTypeOps_a8o2og_Intf bean = (ObjectTypeOps_a8o2og_Intf)wrapper.getBean();
      int oldState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // The bean receives the same array object the caller passed in.
        result = bean.findByIds(refs, parameters);
      }
      catch (Throwable t)
      {
        failure = t;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, (Throwable)failure);
      }
      catch (Throwable t)
      {
        retry = false;
        failure = t;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, (Throwable)failure);
      return result;
    }
    catch (Exception e)
    {
      if ((e instanceof EJBException)) {
        throw ((EJBException)e);
      }
      if ((e instanceof ApplicationException)) {
        throw ((ApplicationException)e);
      }
      if ((e instanceof ValidationException)) {
        throw ((ValidationException)e);
      }
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ObjectTypeOpsBean.findByIds():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }
  /**
   * Forwards name to the bean's findByName and returns its ObjectType. Null name values are passed
   * along unchanged; this method does not check them.
   */
  public ObjectType findByName(String name) throws ApplicationException, ValidationException { Throwable ignored = null;

    Object failure = null;
    boolean retry = false;
    MethodDescriptor descriptor = md_eo_findByName_S;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { name }));
    // Null default, kept when the bean call does not complete and cleanup stays quiet.
    ObjectType result = null;
    int i = 0;
    do
    {
      retry = false;
      ObjectTypeOps_a8o2og_Intf bean = (ObjectTypeOps_a8o2og_Intf)wrapper.getBean();
      int oldState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // The string goes to the bean by reference, the same object placed in the handler's array.
        result = bean.findByName(name);
      }
      catch (Throwable t)
      {
        failure = t;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, (Throwable)failure);
      }
      catch (Throwable t)
      {
        retry = false;
        failure = t;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, (Throwable)failure);
      return result;
    }
    catch (Exception e)
    {
      if ((e instanceof EJBException)) {
        throw ((EJBException)e);
      }
      if ((e instanceof ApplicationException)) {
        throw ((ApplicationException)e);
      }
      if ((e instanceof ValidationException)) {
        throw ((ValidationException)e);
      }
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ObjectTypeOpsBean.findByName():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }
  /**
   * Forwards typeRef to the bean's findObjectCount and returns its int. Only ApplicationException
   * is declared, so every other checked exception from cleanup is wrapped.
   */
  public int findObjectCount(ObjectTypeRef typeRef) throws ApplicationException { Throwable ignored = null;

    Object failure = null;
    boolean retry = false;
    MethodDescriptor descriptor = md_eo_findObjectCount_com_garderen_as_client_common_ref_ObjectTypeRef;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { typeRef }));
    // Starts at 0. If the bean throws and cleanup returns normally, the caller sees a count of 0,
    // the same as a real count of zero.
    int result = 0;
    int i = 0;
    do
    {
      retry = false;
      ObjectTypeOps_a8o2og_Intf bean = (ObjectTypeOps_a8o2og_Intf)wrapper.getBean();
      int oldState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // Each completed pass overwrites the count, so a retried call reports the last pass's
        // value.
        result = bean.findObjectCount(typeRef);
      }
      catch (Throwable t)
      {
        failure = t;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, (Throwable)failure);
      }
      catch (Throwable t)
      {
        retry = false;
        failure = t;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, (Throwable)failure);
      return result;
    }
    catch (Exception e)
    {
      if ((e instanceof EJBException)) {
        throw ((EJBException)e);
      }
      if ((e instanceof ApplicationException)) {
        throw ((ApplicationException)e);
      }
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ObjectTypeOpsBean.findObjectCount():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }
  /**
   * Passes managedObject and a TouchRequestParameters to the bean's touch; nothing is returned.
   * All three checked exceptions plus EJBException are rethrown unchanged.
   */
  public void touch(ManagedObject managedObject, TouchRequestParameters parameters) throws ApplicationException, AuthorizationException, ValidationException { Throwable ignored = null;

    Object failure = null;
    boolean retry = false;
    MethodDescriptor descriptor = md_eo_touch_com_garderen_as_client_javabean_ManagedObjectcom_vignette_as_client_common_TouchRequestParameters;
    // Two arguments, managedObject first, match the bean call's order below.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { managedObject, parameters }));
    int i = 0;
    do
    {
      retry = false;
      ObjectTypeOps_a8o2og_Intf bean = (ObjectTypeOps_a8o2og_Intf)wrapper.getBean();
      int oldState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // Both arguments reach the bean as the caller passed them, on every pass.
        bean.touch(managedObject, parameters);
      }
      catch (Throwable t)
      {
        failure = t;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, (Throwable)failure);
      }
      catch (Throwable t)
      {
        retry = false;
        failure = t;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, (Throwable)failure);
    }
    catch (Exception e)
    {
      if ((e instanceof EJBException)) {
        throw ((EJBException)e);
      }
      if ((e instanceof ApplicationException)) {
        throw ((ApplicationException)e);
      }
      if ((e instanceof AuthorizationException)) {
        throw ((AuthorizationException)e);
      }
      if ((e instanceof ValidationException)) {
        throw ((ValidationException)e);
      }
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ObjectTypeOpsBean.touch():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }
  /**
   * The one-argument findByIds: passes an array of ManagedObjectRef and returns the bean's
   * IPagingList. It has its own descriptor, separate from the overload that also takes
   * RequestParameters.
   */
  public IPagingList findByIds(ManagedObjectRef[] refs) throws ApplicationException, ValidationException { Throwable ignored = null;

    Object failure = null;
    boolean retry = false;
    MethodDescriptor descriptor = md_eo_findByIds_Acom_vignette_as_client_common_ref_ManagedObjectRef;
    // A single nested element: the refs array, not its contents.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { refs }));
    IPagingList result = null;
    int i = 0;
    do
    {
      retry = false;
      ObjectTypeOps_a8o2og_Intf bean = (ObjectTypeOps_a8o2og_Intf)wrapper.getBean();
      int oldState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // The bean gets the caller's array object itself.
        result = bean.findByIds(refs);
      }
      catch (Throwable t)
      {
        failure = t;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, (Throwable)failure);
      }
      catch (Throwable t)
      {
        retry = false;
        failure = t;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, (Throwable)failure);
      return result;
    }
    catch (Exception e)
    {
      if ((e instanceof EJBException)) {
        throw ((EJBException)e);
      }
      if ((e instanceof ApplicationException)) {
        throw ((ApplicationException)e);
      }
      if ((e instanceof ValidationException)) {
        throw ((ValidationException)e);
      }
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ObjectTypeOpsBean.findByIds():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }
  /**
   * Passes typeRef, a StreamOps and an IImportXMLControl to the bean's importXML and returns the
   * ManagedObject it produces. All three checked exceptions and EJBException are rethrown as they
   * are.
   */
  public ManagedObject importXML(ObjectTypeRef typeRef, StreamOps ops, IImportXMLControl control) throws ApplicationException, AuthorizationException, ValidationException { Throwable ignored = null;

    Object failure = null;
    boolean retry = false;
    MethodDescriptor descriptor = md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefcom_vignette_as_client_javabean_StreamOpscom_vignette_as_client_javabean_IImportXMLControl;
    // Three arguments in the bean method's order: typeRef, ops, control.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { typeRef, ops, control }));
    ManagedObject result = null;
    int i = 0;
    do
    {
      retry = false;
      ObjectTypeOps_a8o2og_Intf bean = (ObjectTypeOps_a8o2og_Intf)wrapper.getBean();
      int oldState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // On a retry pass the bean is handed the same ops and control objects again.
        result = bean.importXML(typeRef, ops, control);
      }
      catch (Throwable t)
      {
        failure = t;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, (Throwable)failure);
      }
      catch (Throwable t)
      {
        retry = false;
        failure = t;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, (Throwable)failure);
      return result;
    }
    catch (Exception e)
    {
      if ((e instanceof EJBException)) {
        throw ((EJBException)e);
      }
      if ((e instanceof ApplicationException)) {
        throw ((ApplicationException)e);
      }
      if ((e instanceof AuthorizationException)) {
        throw ((AuthorizationException)e);
      }
      if ((e instanceof ValidationException)) {
        throw ((ValidationException)e);
      }
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ObjectTypeOpsBean.importXML():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }
  /**
   * The no-argument findAll; returns the bean's IPagingList. It rethrows ApplicationException and
   * ValidationException and wraps the rest.
   */
  public IPagingList findAll() throws ApplicationException, ValidationException { Throwable ignored = null;

    Object failure = null;
    boolean retry = false;
    MethodDescriptor descriptor = md_eo_findAll;
    // An empty argument array, matching the empty parameter list.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[0]));
    IPagingList result = null;
    int i = 0;
    do
    {
      retry = false;
      ObjectTypeOps_a8o2og_Intf bean = (ObjectTypeOps_a8o2og_Intf)wrapper.getBean();
      int oldState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // Result of the bean's parameterless findAll, held until cleanup has run.
        result = bean.findAll();
      }
      catch (Throwable t)
      {
        failure = t;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, (Throwable)failure);
      }
      catch (Throwable t)
      {
        retry = false;
        failure = t;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, (Throwable)failure);
      return result;
    }
    catch (Exception e)
    {
      if ((e instanceof EJBException)) {
        throw ((EJBException)e);
      }
      if ((e instanceof ApplicationException)) {
        throw ((ApplicationException)e);
      }
      if ((e instanceof ValidationException)) {
        throw ((ValidationException)e);
      }
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ObjectTypeOpsBean.findAll():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }
  /**
   * Passes managedObject, a Writer and an IExportXMLControl to the bean's exportXMLLocal; nothing
   * is returned. The Writer is the caller's own object, so whatever the bean does with it acts on
   * the caller's writer.
   */
  public void exportXMLLocal(ManagedObject managedObject, Writer writer, IExportXMLControl control) throws ApplicationException, AuthorizationException, ValidationException { Throwable ignored = null;

    Object failure = null;
    boolean retry = false;
    MethodDescriptor descriptor = md_eo_exportXMLLocal_com_garderen_as_client_javabean_ManagedObjectjava_io_Writercom_vignette_as_client_javabean_IExportXMLControl;
    // The writer is placed in the handler's argument array along with the other two arguments.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { managedObject, writer, control }));
    int i = 0;
    do
    {
      retry = false;
      ObjectTypeOps_a8o2og_Intf bean = (ObjectTypeOps_a8o2og_Intf)wrapper.getBean();
      int oldState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // On a retry pass the bean receives the same writer object again.
        bean.exportXMLLocal(managedObject, writer, control);
      }
      catch (Throwable t)
      {
        failure = t;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, (Throwable)failure);
      }
      catch (Throwable t)
      {
        retry = false;
        failure = t;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, (Throwable)failure);
    }
    catch (Exception e)
    {
      if ((e instanceof EJBException)) {
        throw ((EJBException)e);
      }
      if ((e instanceof ApplicationException)) {
        throw ((ApplicationException)e);
      }
      if ((e instanceof AuthorizationException)) {
        throw ((AuthorizationException)e);
      }
      if ((e instanceof ValidationException)) {
        throw ((ValidationException)e);
      }
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ObjectTypeOpsBean.exportXMLLocal():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }
  /**
   * Forwards a ManagedObjectRef to the bean's getRecordSourceXML and returns its String. The
   * overload taking ObjectTypeData has its own descriptor; the wrap message text is the same for
   * both.
   */
  public String getRecordSourceXML(ManagedObjectRef ref) throws ApplicationException, ValidationException { Throwable ignored = null;

    Object failure = null;
    boolean retry = false;
    MethodDescriptor descriptor = md_eo_getRecordSourceXML_com_garderen_as_client_common_ref_ManagedObjectRef;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { ref }));
    // Null unless the bean returns a string on a completed pass.
    String result = null;
    int i = 0;
    do
    {
      retry = false;
      ObjectTypeOps_a8o2og_Intf bean = (ObjectTypeOps_a8o2og_Intf)wrapper.getBean();
      int oldState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // The bean's string is stored as returned.
        result = bean.getRecordSourceXML(ref);
      }
      catch (Throwable t)
      {
        failure = t;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, (Throwable)failure);
      }
      catch (Throwable t)
      {
        retry = false;
        failure = t;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, (Throwable)failure);
      return result;
    }
    catch (Exception e)
    {
      if ((e instanceof EJBException)) {
        throw ((EJBException)e);
      }
      if ((e instanceof ApplicationException)) {
        throw ((ApplicationException)e);
      }
      if ((e instanceof ValidationException)) {
        throw ((ValidationException)e);
      }
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ObjectTypeOpsBean.getRecordSourceXML():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }
  /**
   * The five-argument findManagedObjectsByQuery: passes typeRef, query, orderBy, args and
   * parameters, and returns the bean's IPagingList. Only ApplicationException is declared, so
   * ValidationException and AuthorizationException from cleanup are wrapped.
   */
  public IPagingList findManagedObjectsByQuery(ObjectTypeRef typeRef, String query, String orderBy, Object[] args, RequestParameters parameters) throws ApplicationException { Throwable ignored = null;

    Object failure = null;
    boolean retry = false;
    MethodDescriptor descriptor = md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAOcom_vignette_as_client_common_RequestParameters;
    // The Object[] args sits as one element of the outer array, so the handler sees five
    // arguments, not five plus the query values.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { typeRef, query, orderBy, args, parameters }));
    IPagingList result = null;
    int i = 0;
    do
    {
      retry = false;
      ObjectTypeOps_a8o2og_Intf bean = (ObjectTypeOps_a8o2og_Intf)wrapper.getBean();
      int oldState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // All five arguments go to the bean unchanged; this method does not read or validate the
        // query or its values.
        result = bean.findManagedObjectsByQuery(typeRef, query, orderBy, args, parameters);
      }
      catch (Throwable t)
      {
        failure = t;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, (Throwable)failure);
      }
      catch (Throwable t)
      {
        retry = false;
        failure = t;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, (Throwable)failure);
      return result;
    }
    catch (Exception e)
    {
      if ((e instanceof EJBException)) {
        throw ((EJBException)e);
      }
      if ((e instanceof ApplicationException)) {
        throw ((ApplicationException)e);
      }
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ObjectTypeOpsBean.findManagedObjectsByQuery():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }
  /**
   * Calls the bean's clearCache with no arguments; nothing is returned. Only ApplicationException
   * is declared, so that and EJBException are the types rethrown as-is.
   */
  public void clearCache() throws ApplicationException { Throwable ignored = null;

    Object failure = null;
    boolean retry = false;
    MethodDescriptor descriptor = md_eo_clearCache;
    // Empty argument array for the parameterless call.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[0]));
    int i = 0;
    do
    {
      retry = false;
      ObjectTypeOps_a8o2og_Intf bean = (ObjectTypeOps_a8o2og_Intf)wrapper.getBean();
      int oldState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // The outcome is visible only through the captured failure, since nothing is returned.
        bean.clearCache();
      }
      catch (Throwable t)
      {
        failure = t;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, (Throwable)failure);
      }
      catch (Throwable t)
      {
        retry = false;
        failure = t;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, (Throwable)failure);
    }
    catch (Exception e)
    {
      if ((e instanceof EJBException)) {
        throw ((EJBException)e);
      }
      if ((e instanceof ApplicationException)) {
        throw ((ApplicationException)e);
      }
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ObjectTypeOpsBean.clearCache():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }
  /**
   * Forwards managedObject to the bean's toXML and returns the String. Only ApplicationException
   * is declared; everything else from cleanup except EJBException is wrapped.
   */
  public String toXML(ManagedObject managedObject) throws ApplicationException { Throwable ignored = null;

    Object failure = null;
    boolean retry = false;
    MethodDescriptor descriptor = md_eo_toXML_com_garderen_as_client_javabean_ManagedObject;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { managedObject }));
    // Null default; returned when the call fails but cleanup does not throw.
    String result = null;
    int i = 0;
    do
    {
      retry = false;
      ObjectTypeOps_a8o2og_Intf bean = (ObjectTypeOps_a8o2og_Intf)wrapper.getBean();
      int oldState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // The string from the bean is held here and returned only after cleanup.
        result = bean.toXML(managedObject);
      }
      catch (Throwable t)
      {
        failure = t;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, (Throwable)failure);
      }
      catch (Throwable t)
      {
        retry = false;
        failure = t;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, (Throwable)failure);
      return result;
    }
    catch (Exception e)
    {
      if ((e instanceof EJBException)) {
        throw ((EJBException)e);
      }
      if ((e instanceof ApplicationException)) {
        throw ((ApplicationException)e);
      }
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ObjectTypeOpsBean.toXML():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }
  /**
   * Forwards a ManagedObjectVCMRef to the bean's getReferringManagedObjects and returns the array
   * it gives. All three checked exceptions pass through unchanged.
   */
  public ManagedObjectVCMRef[] getReferringManagedObjects(ManagedObjectVCMRef ref) throws ApplicationException, AuthorizationException, ValidationException { Throwable ignored = null;

    Object failure = null;
    boolean retry = false;
    MethodDescriptor descriptor = md_eo_getReferringManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { ref }));
    // Null until the bean returns an array; an empty array from the bean is returned as it is.
    ManagedObjectVCMRef[] result = null;
    int i = 0;
    do
    {
      retry = false;
      ObjectTypeOps_a8o2og_Intf bean = (ObjectTypeOps_a8o2og_Intf)wrapper.getBean();
      int oldState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // The array is not copied; the caller gets the bean's own array object.
        result = bean.getReferringManagedObjects(ref);
      }
      catch (Throwable t)
      {
        failure = t;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, (Throwable)failure);
      }
      catch (Throwable t)
      {
        retry = false;
        failure = t;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, (Throwable)failure);
      return result;
    }
    catch (Exception e)
    {
      if ((e instanceof EJBException)) {
        throw ((EJBException)e);
      }
      if ((e instanceof ApplicationException)) {
        throw ((ApplicationException)e);
      }
      if ((e instanceof AuthorizationException)) {
        throw ((AuthorizationException)e);
      }
      if ((e instanceof ValidationException)) {
        throw ((ValidationException)e);
      }
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ObjectTypeOpsBean.getReferringManagedObjects():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }
  /**
   * Forwards a ManagedObjectVCMRef to the bean's isReferenced and returns its boolean, rethrowing
   * all three checked exceptions unchanged.
   */
  public boolean isReferenced(ManagedObjectVCMRef ref) throws ApplicationException, AuthorizationException, ValidationException { Throwable ignored = null;

    Object failure = null;
    boolean retry = false;
    MethodDescriptor descriptor = md_eo_isReferenced_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { ref }));
    // Starts false, so a failed call followed by a quiet cleanup reads as false.
    boolean result = false;
    int i = 0;
    do
    {
      retry = false;
      ObjectTypeOps_a8o2og_Intf bean = (ObjectTypeOps_a8o2og_Intf)wrapper.getBean();
      int oldState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // Each completed pass replaces the answer with the bean's latest one.
        result = bean.isReferenced(ref);
      }
      catch (Throwable t)
      {
        failure = t;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, (Throwable)failure);
      }
      catch (Throwable t)
      {
        retry = false;
        failure = t;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, (Throwable)failure);
      return result;
    }
    catch (Exception e)
    {
      if ((e instanceof EJBException)) {
        throw ((EJBException)e);
      }
      if ((e instanceof ApplicationException)) {
        throw ((ApplicationException)e);
      }
      if ((e instanceof AuthorizationException)) {
        throw ((AuthorizationException)e);
      }
      if ((e instanceof ValidationException)) {
        throw ((ValidationException)e);
      }
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ObjectTypeOpsBean.isReferenced():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }
  /**
   * The four-argument findManagedObjectsByQuery, the same as the five-argument form without
   * RequestParameters, with its own descriptor. Only ApplicationException is declared.
   */
  public IPagingList findManagedObjectsByQuery(ObjectTypeRef typeRef, String query, String orderBy, Object[] args) throws ApplicationException { Throwable ignored = null;

    Object failure = null;
    boolean retry = false;
    MethodDescriptor descriptor = md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAO;
    // Four entries, with args nested as one element.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { typeRef, query, orderBy, args }));
    IPagingList result = null;
    int i = 0;
    do
    {
      retry = false;
      ObjectTypeOps_a8o2og_Intf bean = (ObjectTypeOps_a8o2og_Intf)wrapper.getBean();
      int oldState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // The bean's four-argument overload is the one invoked here.
        result = bean.findManagedObjectsByQuery(typeRef, query, orderBy, args);
      }
      catch (Throwable t)
      {
        failure = t;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, (Throwable)failure);
      }
      catch (Throwable t)
      {
        retry = false;
        failure = t;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, (Throwable)failure);
      return result;
    }
    catch (Exception e)
    {
      if ((e instanceof EJBException)) {
        throw ((EJBException)e);
      }
      if ((e instanceof ApplicationException)) {
        throw ((ApplicationException)e);
      }
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ObjectTypeOpsBean.findManagedObjectsByQuery():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }
  /**
   * The two-argument findByContentManagementId: passes ref and parameters and returns the
   * ManagedObject. It shares its wrap message text with the one-argument overload but not its
   * descriptor.
   */
  public ManagedObject findByContentManagementId(ManagedObjectVCMRef ref, RequestParameters parameters) throws ApplicationException, ValidationException { Throwable ignored = null;

    Object failure = null;
    boolean retry = false;
    // Descriptor for this overload only.
    MethodDescriptor descriptor = md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { ref, parameters }));
    ManagedObject result = null;
    int i = 0;
    do
    {
      retry = false;
      ObjectTypeOps_a8o2og_Intf bean = (ObjectTypeOps_a8o2og_Intf)wrapper.getBean();
      int oldState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // Both arguments go to the bean in the order received.
        result = bean.findByContentManagementId(ref, parameters);
      }
      catch (Throwable t)
      {
        failure = t;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, (Throwable)failure);
      }
      catch (Throwable t)
      {
        retry = false;
        failure = t;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, (Throwable)failure);
      return result;
    }
    catch (Exception e)
    {
      if ((e instanceof EJBException)) {
        throw ((EJBException)e);
      }
      if ((e instanceof ApplicationException)) {
        throw ((ApplicationException)e);
      }
      if ((e instanceof ValidationException)) {
        throw ((ValidationException)e);
      }
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ObjectTypeOpsBean.findByContentManagementId():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }
  /**
   * Forwards managedObject to the bean's loadReferenceData and returns the ManagedObject the bean
   * returns, which this method neither compares with nor merges into the argument.
   */
  public ManagedObject loadReferenceData(ManagedObject managedObject) throws ApplicationException, AuthorizationException, ValidationException { Throwable ignored = null;

    Object failure = null;
    boolean retry = false;
    MethodDescriptor descriptor = md_eo_loadReferenceData_com_garderen_as_client_javabean_ManagedObject;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { managedObject }));
    // Null default, returned if the bean never completes and cleanup stays quiet.
    ManagedObject result = null;
    int i = 0;
    do
    {
      retry = false;
      ObjectTypeOps_a8o2og_Intf bean = (ObjectTypeOps_a8o2og_Intf)wrapper.getBean();
      int oldState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // Whatever object the bean returns, the same instance or another, is passed back as-is.
        result = bean.loadReferenceData(managedObject);
      }
      catch (Throwable t)
      {
        failure = t;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, (Throwable)failure);
      }
      catch (Throwable t)
      {
        retry = false;
        failure = t;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, (Throwable)failure);
      return result;
    }
    catch (Exception e)
    {
      if ((e instanceof EJBException)) {
        throw ((EJBException)e);
      }
      if ((e instanceof ApplicationException)) {
        throw ((ApplicationException)e);
      }
      if ((e instanceof AuthorizationException)) {
        throw ((AuthorizationException)e);
      }
      if ((e instanceof ValidationException)) {
        throw ((ValidationException)e);
      }
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ObjectTypeOpsBean.loadReferenceData():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }
  /**
   * Hands typeRef to the bean's flushObjectType; nothing is returned. Only ApplicationException is
   * declared, so ValidationException and AuthorizationException from cleanup are wrapped.
   */
  public void flushObjectType(ObjectTypeRef typeRef) throws ApplicationException { Throwable ignored = null;

    Object failure = null;
    boolean retry = false;
    MethodDescriptor descriptor = md_eo_flushObjectType_com_garderen_as_client_common_ref_ObjectTypeRef;
    // One-element argument array holding typeRef.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { typeRef }));
    int i = 0;
    do
    {
      retry = false;
      ObjectTypeOps_a8o2og_Intf bean = (ObjectTypeOps_a8o2og_Intf)wrapper.getBean();
      int oldState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // The only effect visible here is whether the bean call throws.
        bean.flushObjectType(typeRef);
      }
      catch (Throwable t)
      {
        failure = t;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, (Throwable)failure);
      }
      catch (Throwable t)
      {
        retry = false;
        failure = t;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, (Throwable)failure);
    }
    catch (Exception e)
    {
      if ((e instanceof EJBException)) {
        throw ((EJBException)e);
      }
      if ((e instanceof ApplicationException)) {
        throw ((ApplicationException)e);
      }
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ObjectTypeOpsBean.flushObjectType():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }
  /**
   * Returns the bean's Capability array from getAllCapabilities. Like getNewCapabilities it
   * declares no checked exceptions, so only EJBException is rethrown unwrapped.
   */
  public Capability[] getAllCapabilities()
  {
    Throwable ignored = null;

    Object failure = null;
    boolean retry = false;
    MethodDescriptor descriptor = md_eo_getAllCapabilities;
    // Empty argument array, since the method takes none.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[0]));
    Capability[] result = null;
    int i = 0;
    do
    {
      retry = false;
      ObjectTypeOps_a8o2og_Intf bean = (ObjectTypeOps_a8o2og_Intf)wrapper.getBean();
      int oldState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        result = bean.getAllCapabilities();
      }
      catch (Throwable t)
      {
        failure = t;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, (Throwable)failure);
      }
      catch (Throwable t)
      {
        retry = false;
        failure = t;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, (Throwable)failure);
      return result;
    }
    catch (Exception e)
    {
      if ((e instanceof EJBException)) {
        throw ((EJBException)e);
      }
      // Every exception other than EJBException is wrapped, ApplicationException included.
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ObjectTypeOpsBean.getAllCapabilities():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }
  /**
   * Forwards a ManagedObjectVCMRef to the bean's hasReferences and returns its boolean. All three
   * checked exceptions are rethrown as-is.
   */
  public boolean hasReferences(ManagedObjectVCMRef ref) throws ApplicationException, AuthorizationException, ValidationException { Throwable ignored = null;

    Object failure = null;
    boolean retry = false;
    MethodDescriptor descriptor = md_eo_hasReferences_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { ref }));
    // False until the bean answers; a failed call with quiet cleanup returns false.
    boolean result = false;
    int i = 0;
    do
    {
      retry = false;
      ObjectTypeOps_a8o2og_Intf bean = (ObjectTypeOps_a8o2og_Intf)wrapper.getBean();
      int oldState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // The boolean from the latest completed pass is the one returned.
        result = bean.hasReferences(ref);
      }
      catch (Throwable t)
      {
        failure = t;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, (Throwable)failure);
      }
      catch (Throwable t)
      {
        retry = false;
        failure = t;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, (Throwable)failure);
      return result;
    }
    catch (Exception e)
    {
      if ((e instanceof EJBException)) {
        throw ((EJBException)e);
      }
      if ((e instanceof ApplicationException)) {
        throw ((ApplicationException)e);
      }
      if ((e instanceof AuthorizationException)) {
        throw ((AuthorizationException)e);
      }
      if ((e instanceof ValidationException)) {
        throw ((ValidationException)e);
      }
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ObjectTypeOpsBean.hasReferences():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }
  /**
   * Forwards a ManagedObjectVCMRef to the bean's asManagedObjectRef and returns the
   * ManagedObjectRef; its counterpart asManagedObjectVCMRef goes the other way through the same
   * pattern. All three checked exceptions pass through.
   */
  public ManagedObjectRef asManagedObjectRef(ManagedObjectVCMRef ref) throws ApplicationException, AuthorizationException, ValidationException { Throwable ignored = null;

    Object failure = null;
    boolean retry = false;
    MethodDescriptor descriptor = md_eo_asManagedObjectRef_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { ref }));
    // Null until the bean returns a ref.
    ManagedObjectRef result = null;
    int i = 0;
    do
    {
      retry = false;
      ObjectTypeOps_a8o2og_Intf bean = (ObjectTypeOps_a8o2og_Intf)wrapper.getBean();
      int oldState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // The bean's returned ref is kept without change.
        result = bean.asManagedObjectRef(ref);
      }
      catch (Throwable t)
      {
        failure = t;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, (Throwable)failure);
      }
      catch (Throwable t)
      {
        retry = false;
        failure = t;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, (Throwable)failure);
      return result;
    }
    catch (Exception e)
    {
      if ((e instanceof EJBException)) {
        throw ((EJBException)e);
      }
      if ((e instanceof ApplicationException)) {
        throw ((ApplicationException)e);
      }
      if ((e instanceof AuthorizationException)) {
        throw ((AuthorizationException)e);
      }
      if ((e instanceof ValidationException)) {
        throw ((ValidationException)e);
      }
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ObjectTypeOpsBean.asManagedObjectRef():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }
  /**
   * Passes an array of ManagedObjectRef to the bean's filterRefsForCurrentStage and returns the
   * array the bean gives back. All three checked exceptions are rethrown unchanged.
   */
  public ManagedObjectRef[] filterRefsForCurrentStage(ManagedObjectRef[] refs) throws ApplicationException, AuthorizationException, ValidationException { Throwable ignored = null;

    Object failure = null;
    boolean retry = false;
    MethodDescriptor descriptor = md_eo_filterRefsForCurrentStage_Acom_vignette_as_client_common_ref_ManagedObjectRef;
    // The input array is one nested element of the handler's argument array.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { refs }));
    ManagedObjectRef[] result = null;
    int i = 0;
    do
    {
      retry = false;
      ObjectTypeOps_a8o2og_Intf bean = (ObjectTypeOps_a8o2og_Intf)wrapper.getBean();
      int oldState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // The returned array is whatever the bean yields; this method does not compare it with
        // refs.
        result = bean.filterRefsForCurrentStage(refs);
      }
      catch (Throwable t)
      {
        failure = t;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, (Throwable)failure);
      }
      catch (Throwable t)
      {
        retry = false;
        failure = t;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, (Throwable)failure);
      return result;
    }
    catch (Exception e)
    {
      if ((e instanceof EJBException)) {
        throw ((EJBException)e);
      }
      if ((e instanceof ApplicationException)) {
        throw ((ApplicationException)e);
      }
      if ((e instanceof AuthorizationException)) {
        throw ((AuthorizationException)e);
      }
      if ((e instanceof ValidationException)) {
        throw ((ValidationException)e);
      }
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ObjectTypeOpsBean.filterRefsForCurrentStage():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }
  /**
   * Forwards a ManagedObjectVCMRef to the bean's getReferredManagedObjects and returns the array,
   * rethrowing all three checked exceptions as-is.
   */
  public ManagedObjectVCMRef[] getReferredManagedObjects(ManagedObjectVCMRef ref) throws ApplicationException, AuthorizationException, ValidationException { Throwable ignored = null;

    Object failure = null;
    boolean retry = false;
    MethodDescriptor descriptor = md_eo_getReferredManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { ref }));
    // Null default, returned on a failed call when cleanup does not throw.
    ManagedObjectVCMRef[] result = null;
    int i = 0;
    do
    {
      retry = false;
      ObjectTypeOps_a8o2og_Intf bean = (ObjectTypeOps_a8o2og_Intf)wrapper.getBean();
      int oldState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // The bean's array goes to the caller without a copy.
        result = bean.getReferredManagedObjects(ref);
      }
      catch (Throwable t)
      {
        failure = t;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, (Throwable)failure);
      }
      catch (Throwable t)
      {
        retry = false;
        failure = t;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, (Throwable)failure);
      return result;
    }
    catch (Exception e)
    {
      if ((e instanceof EJBException)) {
        throw ((EJBException)e);
      }
      if ((e instanceof ApplicationException)) {
        throw ((ApplicationException)e);
      }
      if ((e instanceof AuthorizationException)) {
        throw ((AuthorizationException)e);
      }
      if ((e instanceof ValidationException)) {
        throw ((ValidationException)e);
      }
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ObjectTypeOpsBean.getReferredManagedObjects():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }
  /**
   * Passes managedObject and an IExportXMLControl to the bean's exportXML and returns the
   * StreamOps it produces. Unlike exportXMLLocal, no Writer is taken; the output comes back as the
   * return value.
   */
  public StreamOps exportXML(ManagedObject managedObject, IExportXMLControl control) throws ApplicationException, AuthorizationException, ValidationException { Throwable ignored = null;

    Object failure = null;
    boolean retry = false;
    MethodDescriptor descriptor = md_eo_exportXML_com_garderen_as_client_javabean_ManagedObjectcom_vignette_as_client_javabean_IExportXMLControl;
    // Two arguments, managedObject then control.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { managedObject, control }));
    StreamOps result = null;
    int i = 0;
    do
    {
      retry = false;
      ObjectTypeOps_a8o2og_Intf bean = (ObjectTypeOps_a8o2og_Intf)wrapper.getBean();
      int oldState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // A retry pass asks the bean again and keeps only the latest StreamOps.
        result = bean.exportXML(managedObject, control);
      }
      catch (Throwable t)
      {
        failure = t;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, (Throwable)failure);
      }
      catch (Throwable t)
      {
        retry = false;
        failure = t;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, (Throwable)failure);
      return result;
    }
    catch (Exception e)
    {
      if ((e instanceof EJBException)) {
        throw ((EJBException)e);
      }
      if ((e instanceof ApplicationException)) {
        throw ((ApplicationException)e);
      }
      if ((e instanceof AuthorizationException)) {
        throw ((AuthorizationException)e);
      }
      if ((e instanceof ValidationException)) {
        throw ((ValidationException)e);
      }
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ObjectTypeOpsBean.exportXML():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }
  /**
   * The getRecordSourceXML overload taking ObjectTypeData; returns the bean's String.
   * ApplicationException and ValidationException are rethrown; AuthorizationException is wrapped.
   */
  public String getRecordSourceXML(ObjectTypeData data) throws ApplicationException, ValidationException { Throwable ignored = null;

    Object failure = null;
    boolean retry = false;
    // Descriptor for this overload, separate from the ManagedObjectRef one.
    MethodDescriptor descriptor = md_eo_getRecordSourceXML_com_garderen_as_client_common_ObjectTypeData;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { data }));
    String result = null;
    int i = 0;
    do
    {
      retry = false;
      ObjectTypeOps_a8o2og_Intf bean = (ObjectTypeOps_a8o2og_Intf)wrapper.getBean();
      int oldState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // The ObjectTypeData overload of the bean method is called.
        result = bean.getRecordSourceXML(data);
      }
      catch (Throwable t)
      {
        failure = t;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, (Throwable)failure);
      }
      catch (Throwable t)
      {
        retry = false;
        failure = t;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, (Throwable)failure);
      return result;
    }
    catch (Exception e)
    {
      if ((e instanceof EJBException)) {
        throw ((EJBException)e);
      }
      if ((e instanceof ApplicationException)) {
        throw ((ApplicationException)e);
      }
      if ((e instanceof ValidationException)) {
        throw ((ValidationException)e);
      }
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ObjectTypeOpsBean.getRecordSourceXML():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }
  /**
   * The two-argument findByContentManagementIds: passes an array of ManagedObjectVCMRef and a
   * RequestParameters, and returns the bean's IPagingList. It rethrows ApplicationException and
   * ValidationException.
   */
  public IPagingList findByContentManagementIds(ManagedObjectVCMRef[] refs, RequestParameters parameters) throws ApplicationException, ValidationException { Throwable ignored = null;

    Object failure = null;
    boolean retry = false;
    MethodDescriptor descriptor = md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;
    // Two entries: the refs array, nested, and parameters.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { refs, parameters }));
    IPagingList result = null;
    int i = 0;
    do
    {
      retry = false;
      ObjectTypeOps_a8o2og_Intf bean = (ObjectTypeOps_a8o2og_Intf)wrapper.getBean();
      int oldState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // Both objects are handed to the bean as received.
        result = bean.findByContentManagementIds(refs, parameters);
      }
      catch (Throwable t)
      {
        failure = t;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, (Throwable)failure);
      }
      catch (Throwable t)
      {
        retry = false;
        failure = t;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, (Throwable)failure);
      return result;
    }
    catch (Exception e)
    {
      if ((e instanceof EJBException)) {
        throw ((EJBException)e);
      }
      if ((e instanceof ApplicationException)) {
        throw ((ApplicationException)e);
      }
      if ((e instanceof ValidationException)) {
        throw ((ValidationException)e);
      }
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ObjectTypeOpsBean.findByContentManagementIds():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }
  /**
   * Forwards a ManagedObjectRef to the bean's asManagedObjectVCMRef and returns the
   * ManagedObjectVCMRef. All three checked exceptions are rethrown unchanged.
   */
  public ManagedObjectVCMRef asManagedObjectVCMRef(ManagedObjectRef ref) throws ApplicationException, AuthorizationException, ValidationException { Throwable ignored = null;

    Object failure = null;
    boolean retry = false;
    MethodDescriptor descriptor = md_eo_asManagedObjectVCMRef_com_garderen_as_client_common_ref_ManagedObjectRef;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { ref }));
    // Null until the bean returns.
    ManagedObjectVCMRef result = null;
    int i = 0;
    do
    {
      retry = false;
      ObjectTypeOps_a8o2og_Intf bean = (ObjectTypeOps_a8o2og_Intf)wrapper.getBean();
      int oldState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // The bean's returned ref is passed back as-is.
        result = bean.asManagedObjectVCMRef(ref);
      }
      catch (Throwable t)
      {
        failure = t;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, (Throwable)failure);
      }
      catch (Throwable t)
      {
        retry = false;
        failure = t;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, (Throwable)failure);
      return result;
    }
    catch (Exception e)
    {
      if ((e instanceof EJBException)) {
        throw ((EJBException)e);
      }
      if ((e instanceof ApplicationException)) {
        throw ((ApplicationException)e);
      }
      if ((e instanceof AuthorizationException)) {
        throw ((AuthorizationException)e);
      }
      if ((e instanceof ValidationException)) {
        throw ((ValidationException)e);
      }
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ObjectTypeOpsBean.asManagedObjectVCMRef():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }
  /**
   * Passes managedObject to the bean's commit and returns the ManagedObject the bean returns. All
   * three checked exceptions and EJBException pass through unwrapped.
   */
  public ManagedObject commit(ManagedObject managedObject) throws ApplicationException, AuthorizationException, ValidationException { Throwable ignored = null;

    Object failure = null;
    boolean retry = false;
    MethodDescriptor descriptor = md_eo_commit_com_garderen_as_client_javabean_ManagedObject;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { managedObject }));
    // Null default; a failed commit with quiet cleanup hands back null rather than the input.
    ManagedObject result = null;
    int i = 0;
    do
    {
      retry = false;
      ObjectTypeOps_a8o2og_Intf bean = (ObjectTypeOps_a8o2og_Intf)wrapper.getBean();
      int oldState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // On a retry pass commit is called again with the same managedObject.
        result = bean.commit(managedObject);
      }
      catch (Throwable t)
      {
        failure = t;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, (Throwable)failure);
      }
      catch (Throwable t)
      {
        retry = false;
        failure = t;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, (Throwable)failure);
      return result;
    }
    catch (Exception e)
    {
      if ((e instanceof EJBException)) {
        throw ((EJBException)e);
      }
      if ((e instanceof ApplicationException)) {
        throw ((ApplicationException)e);
      }
      if ((e instanceof AuthorizationException)) {
        throw ((AuthorizationException)e);
      }
      if ((e instanceof ValidationException)) {
        throw ((ValidationException)e);
      }
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ObjectTypeOpsBean.commit():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }
  /**
   * The findAll overload taking RequestParameters; returns the bean's IPagingList and rethrows
   * ApplicationException and ValidationException.
   */
  public IPagingList findAll(RequestParameters parameters) throws ApplicationException, ValidationException { Throwable ignored = null;

    Object failure = null;
    boolean retry = false;
    MethodDescriptor descriptor = md_eo_findAll_com_garderen_as_client_common_RequestParameters;
    // One-element array with parameters.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { parameters }));
    IPagingList result = null;
    int i = 0;
    do
    {
      retry = false;
      ObjectTypeOps_a8o2og_Intf bean = (ObjectTypeOps_a8o2og_Intf)wrapper.getBean();
      int oldState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // The bean's one-argument findAll is the one invoked.
        result = bean.findAll(parameters);
      }
      catch (Throwable t)
      {
        failure = t;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, (Throwable)failure);
      }
      catch (Throwable t)
      {
        retry = false;
        failure = t;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, (Throwable)failure);
      return result;
    }
    catch (Exception e)
    {
      if ((e instanceof EJBException)) {
        throw ((EJBException)e);
      }
      if ((e instanceof ApplicationException)) {
        throw ((ApplicationException)e);
      }
      if ((e instanceof ValidationException)) {
        throw ((ValidationException)e);
      }
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ObjectTypeOpsBean.findAll():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }
  /**
   * Passes typeRef, an XML string and a boolean flag to the bean's importXML and returns the
   * ManagedObject. It has its own descriptor, separate from the StreamOps overload, and rethrows
   * all three checked exceptions.
   */
  public ManagedObject importXML(ObjectTypeRef typeRef, String xml, boolean flag) throws ApplicationException, AuthorizationException, ValidationException { Throwable ignored = null;

    Object failure = null;
    boolean retry = false;
    MethodDescriptor descriptor = md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefSb;
    // The primitive flag is boxed with new Boolean so it can sit in the Object argument array; the
    // bean call below still gets the primitive.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { typeRef, xml, new Boolean(flag) }));
    ManagedObject result = null;
    int i = 0;
    do
    {
      retry = false;
      ObjectTypeOps_a8o2og_Intf bean = (ObjectTypeOps_a8o2og_Intf)wrapper.getBean();
      int oldState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // The bean receives the unboxed flag and the string exactly as passed.
        result = bean.importXML(typeRef, xml, flag);
      }
      catch (Throwable t)
      {
        failure = t;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, (Throwable)failure);
      }
      catch (Throwable t)
      {
        retry = false;
        failure = t;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, (Throwable)failure);
      return result;
    }
    catch (Exception e)
    {
      if ((e instanceof EJBException)) {
        throw ((EJBException)e);
      }
      if ((e instanceof ApplicationException)) {
        throw ((ApplicationException)e);
      }
      if ((e instanceof AuthorizationException)) {
        throw ((AuthorizationException)e);
      }
      if ((e instanceof ValidationException)) {
        throw ((ValidationException)e);
      }
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ObjectTypeOpsBean.importXML():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }
  /**
   * Passes typeRef, a Reader and an IImportXMLControl to the bean's importXMLLocal and returns the
   * ManagedObject. The Reader is the caller's object, so the bean reads from the caller's own
   * stream.
   */
  public ManagedObject importXMLLocal(ObjectTypeRef typeRef, Reader reader, IImportXMLControl control) throws ApplicationException, AuthorizationException, ValidationException { Throwable ignored = null;

    Object failure = null;
    boolean retry = false;
    MethodDescriptor descriptor = md_eo_importXMLLocal_com_garderen_as_client_common_ref_ObjectTypeRefjava_io_Readercom_vignette_as_client_javabean_IImportXMLControl;
    // The reader goes into the handler's argument array together with typeRef and control.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { typeRef, reader, control }));
    ManagedObject result = null;
    int i = 0;
    do
    {
      retry = false;
      ObjectTypeOps_a8o2og_Intf bean = (ObjectTypeOps_a8o2og_Intf)wrapper.getBean();
      int oldState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // On a retry pass the bean gets the same reader object again, positioned wherever the
        // earlier pass left it.
        result = bean.importXMLLocal(typeRef, reader, control);
      }
      catch (Throwable t)
      {
        failure = t;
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
        retry = super.__WL_postInvokeTxRetry(wrapper, (Throwable)failure);
      }
      catch (Throwable t)
      {
        retry = false;
        failure = t;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, (Throwable)failure);
      return result;
    }
    catch (Exception e)
    {
      if ((e instanceof EJBException)) {
        throw ((EJBException)e);
      }
      if ((e instanceof ApplicationException)) {
        throw ((ApplicationException)e);
      }
      if ((e instanceof AuthorizationException)) {
        throw ((AuthorizationException)e);
      }
      if ((e instanceof ValidationException)) {
        throw ((ValidationException)e);
      }
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ObjectTypeOpsBean.importXMLLocal():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }
  /**
   * Java serialization calls this private hook when an instance is written, and it always throws
   * the unchecked EJBException, so the instance cannot be serialized.
   */
  private void writeObject(ObjectOutputStream stream) throws IOException {
    throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
  }
  /**
   * Deserialization calls this hook, which throws the same way, so no instance can be read back
   * from a stream.
   */
  private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
    throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
  }
  /**
   * Descriptors, one per business method overload, each read by the matching method when it is
   * called. This class never assigns them, so each method passes whatever value its field holds at
   * call time to __WL_preInvoke and to the context handler.
   */
  public static MethodDescriptor md_eo_projectNameChanged_SS;
  public static MethodDescriptor md_eo_delete_com_garderen_as_client_javabean_ManagedObject;
  public static MethodDescriptor md_eo_findObjectTypeByJavaClassName_S;
  public static MethodDescriptor md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef;
  /**
   * The one-argument findById's descriptor; the two-argument overload reads its own field, so the
   * two can be set independently.
   */
  public static MethodDescriptor md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRef;
  public static MethodDescriptor md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
  public static MethodDescriptor md_eo_hasInstances_com_garderen_as_client_common_ref_ObjectTypeRef;
  public static MethodDescriptor md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters;
  public static MethodDescriptor md_eo_findObjectTypeRef_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
  public static MethodDescriptor md_eo_getNewCapabilities;
  public static MethodDescriptor md_eo_expireFromCache_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef;
  public static MethodDescriptor md_eo_findByIds_Acom_vignette_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters;
  public static MethodDescriptor md_eo_findByName_S;
  public static MethodDescriptor md_eo_findObjectCount_com_garderen_as_client_common_ref_ObjectTypeRef;
  public static MethodDescriptor md_eo_touch_com_garderen_as_client_javabean_ManagedObjectcom_vignette_as_client_common_TouchRequestParameters;
  public static MethodDescriptor md_eo_findByIds_Acom_vignette_as_client_common_ref_ManagedObjectRef;
  public static MethodDescriptor md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefcom_vignette_as_client_javabean_StreamOpscom_vignette_as_client_javabean_IImportXMLControl;
  /**
   * Read by the no-argument findAll; the RequestParameters overload has a separate field.
   */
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
  public static MethodDescriptor md_eo_getRecordSourceXML_com_garderen_as_client_common_ObjectTypeData;
  public static MethodDescriptor md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;
  public static MethodDescriptor md_eo_asManagedObjectVCMRef_com_garderen_as_client_common_ref_ManagedObjectRef;
  public static MethodDescriptor md_eo_commit_com_garderen_as_client_javabean_ManagedObject;
  public static MethodDescriptor md_eo_findAll_com_garderen_as_client_common_RequestParameters;
  /**
   * Read by the importXML overload taking a String and a boolean; the StreamOps overload reads a
   * different field.
   */
  public static MethodDescriptor md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefSb;
  public static MethodDescriptor md_eo_importXMLLocal_com_garderen_as_client_common_ref_ObjectTypeRefjava_io_Readercom_vignette_as_client_javabean_IImportXMLControl;
}
