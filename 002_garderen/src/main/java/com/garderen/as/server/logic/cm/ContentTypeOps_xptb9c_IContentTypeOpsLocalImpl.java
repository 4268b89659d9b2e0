/*
 * Forwards every operation of the local content-type interface to a bean instance that the
 * container supplies, so callers reach the bean only through these methods. Each method keeps one
 * fixed order: read its static MethodDescriptor, open the invocation with __WL_preInvoke, run the
 * bean call with the method state and business-interface class set, let __WL_postInvokeTxRetry
 * decide whether to run the pass again, and then hand any throwable to __WL_postInvokeCleanup.
 * Exceptions that escape cleanup are rethrown unchanged if they are EJBException or one of the
 * method's declared checked exceptions, and any other Exception is wrapped in a new EJBException.
 * The only state shared across calls is the static descriptors and bIClass. The serialization
 * hooks refuse to write or read an instance.
 */
package com.garderen.as.server.logic.cm;

import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.TouchRequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.ejb.IContentTypeOpsLocal;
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

// Local business-interface wrapper: each call runs on a pooled bean inside the
// container's invocation, retrying while the container asks for a transaction retry.
public final class ContentTypeOps_xptb9c_IContentTypeOpsLocalImpl extends StatelessLocalObject implements IContentTypeOpsLocal, PlatformConstants, Serializable
{
  /**
   * Set on the session context right before each bean call, and set back to null in every finally
   * block. Because it is static and final, all instances and threads share this single value.
   */
  private static final Class bIClass = IContentTypeOpsLocal.class;

  /**
   * The initializer is null, and the field is public, static and not final, so any class can
   * assign it. projectNameChanged copies it into a local once per call, so one call uses a single
   * descriptor even if the field changes meanwhile.
   */
  public static MethodDescriptor md_eo_projectNameChanged_SS = null;

  /**
   * Passes the old and new names to the bean and returns nothing, so success shows only as the
   * absence of an exception. ApplicationException, AuthorizationException and ValidationException
   * thrown out of cleanup reach the caller unchanged. Any other Exception that is not an
   * EJBException comes back wrapped.
   */
  public void projectNameChanged(String oldName, String newName) throws ApplicationException, AuthorizationException, ValidationException
  {
    // Holds the latest throwable: first the one from the bean call, then possibly a replacement
    // thrown by the retry check. Cleanup receives it. A null value at cleanup means that no pass
    // and no retry check threw.
    Throwable tt = null;
    Throwable ab_tt = null;
    ContentTypeOps_xptb9c_Intf localIntf = null;
    InvocationWrapper localInvocationWrapper = null;
    int attempts = 0;

    // Reading the descriptor into a local means the same descriptor object feeds both the context
    // handler and __WL_preInvoke.
    MethodDescriptor md = md_eo_projectNameChanged_SS;
    // Opens the invocation once, before the loop. The EJBContextHandler carries the descriptor and
    // the arguments in declaration order, here oldName then newName. Every retry pass reuses this
    // wrapper and this argument array instead of opening a new invocation.
    localInvocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { oldName, newName }));
    // Declared without a value because every path through the loop body assigns it: either from
    // __WL_postInvokeTxRetry, or as false when that check throws.
    boolean retry;
    // A do-while, so the first pass needs no earlier retry decision. Later passes happen only when
    // the retry check returns true.
    do
    {
      // The bean is fetched from the wrapper on every pass rather than once before the loop. A
      // retry pass therefore calls whatever instance the wrapper holds at that moment.
      localIntf = (ContentTypeOps_xptb9c_Intf)localInvocationWrapper.getBean();
      // Saves the bean's current method state before it is overwritten. The finally block puts
      // back exactly this value, including on a pass where the bean call throws.
      int securityState = localIntf.__WL_getMethodState();
      // Starts as null on each pass. It stays null if anything before the context lookup throws,
      // and the finally block checks for that before clearing the interface class.
      WLSessionEJBContext localEJBContext = null;
      try
      {
        // Pushes the bean onto AllowedMethodsHelper. The popBean in the finally block pairs with
        // this push one for one on each pass, whether the bean call returns or throws.
        AllowedMethodsHelper.pushBean(localIntf);
        // Sets the method state to 128 for the length of the bean call. The finally block restores
        // the saved state whatever the outcome.
        localIntf.__WL_setMethodState(128);

        // The context is cast to WLSessionEJBContext because setBusinessInterfaceClass, used here
        // and in the finally block, is called on that type.
        localEJBContext = (WLSessionEJBContext)localIntf.__WL_getEJBContext();
        localEJBContext.setBusinessInterfaceClass(bIClass);
        // The bean receives the method's own parameters. These are the same references that were
        // placed in the handler's argument array before the loop.
        localIntf.projectNameChanged(oldName, newName);
      }
      catch (Throwable tx)
      {
        // Every Throwable is captured here rather than thrown, including Errors and the declared
        // checked exceptions. This lets the finally block and the retry decision still run. The
        // throwable is handed to the retry check and to cleanup instead of being rethrown at this
        // point.
        tt = tx;
      }
      finally
      {
        // Resets the business-interface class to null, so the value set for this call does not
        // stay on the context after the pass ends.
        if (localEJBContext != null) localEJBContext.setBusinessInterfaceClass(null);
        // Restores the state saved before the try, undoing the 128 set for the call.
        localIntf.__WL_setMethodState(securityState);
        // Removes the entry pushed at the start of the try, on success and failure alike.
        AllowedMethodsHelper.popBean();
      }
      try
      {
        // Gives the retry check the wrapper and the captured throwable, which is null if the bean
        // call and every earlier pass returned normally. A true result runs the whole pass again
        // with the same arguments.
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, tt);
      }
      catch (Throwable tx)
      {
        // A throwable from the retry check replaces whatever the bean threw, so cleanup sees only
        // the newer failure. Setting retry to false ends the loop instead of repeating after such
        // a failure.
        tt = tx;
        retry = false;
      }
    }
    while (retry);

    try
    {
      // Runs once, after the loop, with the final throwable. On the normal path it returns and the
      // method completes.
      super.__WL_postInvokeCleanup(localInvocationWrapper, tt);
    }
    catch (Exception tx)
    {
      // EJBException is tested first and rethrown as it is. This keeps an EJBException from being
      // wrapped inside another one below.
      if ((tx instanceof EJBException)) throw ((EJBException)tx);
      // The declared checked exceptions follow in the order of the throws clause. Because
      // instanceof also matches subclasses, a subclass of any of them passes through unchanged as
      // well.
      if ((tx instanceof ApplicationException)) throw ((ApplicationException)tx);
      if ((tx instanceof AuthorizationException)) throw ((AuthorizationException)tx);
      if ((tx instanceof ValidationException)) throw ((ValidationException)tx);
      // Any other Exception from cleanup, for example a NullPointerException, is wrapped in an
      // EJBException. Its message names the method, adds a line break from EOL and the full stack
      // trace text, and it keeps the original as the cause. Errors are not caught by this clause
      // and leave the method unwrapped.
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.projectNameChanged():" + EOL + StackTraceUtils.throwable2StackTrace(tx), tx);
    }
  }

  /**
   * Descriptor for delete(ManagedObject). The handler built from it gets a one-element argument
   * array that holds the object.
   */
  public static MethodDescriptor md_eo_delete_com_garderen_as_client_javabean_ManagedObject = null;

  /**
   * Deletes through the bean using the same pass structure as projectNameChanged, and returns
   * nothing. For example, if cleanup throws an AuthorizationException, the third check rethrows it
   * as is. If cleanup throws an IllegalArgumentException, the caller receives an EJBException
   * whose message names delete().
   */
  public void delete(ManagedObject object) throws ApplicationException, AuthorizationException, ValidationException
  {
    Throwable tt = null;
    Throwable ab_tt = null;
    ContentTypeOps_xptb9c_Intf localIntf = null;
    InvocationWrapper localInvocationWrapper = null;
    int attempts = 0;

    MethodDescriptor md = md_eo_delete_com_garderen_as_client_javabean_ManagedObject;
    localInvocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { object }));
    boolean retry;
    do
    {
      localIntf = (ContentTypeOps_xptb9c_Intf)localInvocationWrapper.getBean();
      int securityState = localIntf.__WL_getMethodState();
      WLSessionEJBContext localEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localIntf);
        localIntf.__WL_setMethodState(128);

        localEJBContext = (WLSessionEJBContext)localIntf.__WL_getEJBContext();
        localEJBContext.setBusinessInterfaceClass(bIClass);
        // The bean gets the same object reference that sits in the handler's argument array, so
        // both refer to one instance.
        localIntf.delete(object);
      }
      catch (Throwable tx)
      {
        tt = tx;
      }
      finally
      {
        if (localEJBContext != null) localEJBContext.setBusinessInterfaceClass(null);
        localIntf.__WL_setMethodState(securityState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, tt);
      }
      catch (Throwable tx)
      {
        tt = tx;
        retry = false;
      }
    }
    while (retry);

    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, tt);
    }
    catch (Exception tx)
    {
      if ((tx instanceof EJBException)) throw ((EJBException)tx);
      if ((tx instanceof ApplicationException)) throw ((ApplicationException)tx);
      if ((tx instanceof AuthorizationException)) throw ((AuthorizationException)tx);
      if ((tx instanceof ValidationException)) throw ((ValidationException)tx);
      // The message names delete() without parameter types. This interface declares only one
      // delete, so the name alone identifies the method.
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.delete():" + EOL + StackTraceUtils.throwable2StackTrace(tx), tx);
    }
  }

  public static MethodDescriptor md_eo_findObjectTypeByJavaClassName_S = null;

  /**
   * Returns the ObjectType the bean finds for className, keeping a result variable across passes,
   * unlike the void methods. No AuthorizationException is declared, so the rethrow chain checks
   * only EJBException, ApplicationException and ValidationException. Anything that is none of
   * these is wrapped.
   */
  public ObjectType findObjectTypeByJavaClassName(String className) throws ApplicationException, ValidationException
  {
    Throwable tt = null;
    Throwable ab_tt = null;
    ContentTypeOps_xptb9c_Intf localIntf = null;
    InvocationWrapper localInvocationWrapper = null;
    int attempts = 0;

    MethodDescriptor md = md_eo_findObjectTypeByJavaClassName_S;
    localInvocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { className }));
    // Starts as null and is overwritten only when the bean call returns. If the last pass failed
    // and cleanup still returns normally, the method returns this null.
    ObjectType _result = null;
    boolean retry;
    do
    {
      localIntf = (ContentTypeOps_xptb9c_Intf)localInvocationWrapper.getBean();
      int securityState = localIntf.__WL_getMethodState();
      WLSessionEJBContext localEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localIntf);
        localIntf.__WL_setMethodState(128);

        localEJBContext = (WLSessionEJBContext)localIntf.__WL_getEJBContext();
        localEJBContext.setBusinessInterfaceClass(bIClass);
        _result = localIntf.findObjectTypeByJavaClassName(className);
      }
      catch (Throwable tx)
      {
        tt = tx;
      }
      finally
      {
        if (localEJBContext != null) localEJBContext.setBusinessInterfaceClass(null);
        localIntf.__WL_setMethodState(securityState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, tt);
      }
      catch (Throwable tx)
      {
        tt = tx;
        retry = false;
      }
    }
    while (retry);

    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, tt);
    }
    catch (Exception tx)
    {
      if ((tx instanceof EJBException)) throw ((EJBException)tx);
      if ((tx instanceof ApplicationException)) throw ((ApplicationException)tx);
      if ((tx instanceof ValidationException)) throw ((ValidationException)tx);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.findObjectTypeByJavaClassName():" + EOL + StackTraceUtils.throwable2StackTrace(tx), tx);
    }

    // Reached only after cleanup has completed without throwing, so the caller never receives a
    // value while the invocation is still open.
    return _result;
  }

  /**
   * Descriptor for the array-only overload. The overload that adds RequestParameters reads its own
   * field further down.
   */
  public static MethodDescriptor md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef = null;

  /**
   * Looks up objects for an array of content-management references and returns the bean's
   * IPagingList. The whole array is one element of the handler's argument array. The handler sees
   * new Object[] { refs } of length 1 whatever refs.length is, and a null refs still gives a
   * one-element array holding null.
   */
  public IPagingList findByContentManagementIds(ManagedObjectVCMRef[] refs) throws ApplicationException, ValidationException
  {
    Throwable tt = null;
    Throwable ab_tt = null;
    ContentTypeOps_xptb9c_Intf localIntf = null;
    InvocationWrapper localInvocationWrapper = null;
    int attempts = 0;

    MethodDescriptor md = md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef;
    localInvocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { refs }));
    IPagingList _result = null;
    boolean retry;
    do
    {
      localIntf = (ContentTypeOps_xptb9c_Intf)localInvocationWrapper.getBean();
      int securityState = localIntf.__WL_getMethodState();
      WLSessionEJBContext localEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localIntf);
        localIntf.__WL_setMethodState(128);

        localEJBContext = (WLSessionEJBContext)localIntf.__WL_getEJBContext();
        localEJBContext.setBusinessInterfaceClass(bIClass);
        _result = localIntf.findByContentManagementIds(refs);
      }
      catch (Throwable tx)
      {
        tt = tx;
      }
      finally
      {
        if (localEJBContext != null) localEJBContext.setBusinessInterfaceClass(null);
        localIntf.__WL_setMethodState(securityState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, tt);
      }
      catch (Throwable tx)
      {
        tt = tx;
        retry = false;
      }
    }
    while (retry);

    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, tt);
    }
    catch (Exception tx)
    {
      if ((tx instanceof EJBException)) throw ((EJBException)tx);
      if ((tx instanceof ApplicationException)) throw ((ApplicationException)tx);
      if ((tx instanceof ValidationException)) throw ((ValidationException)tx);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.findByContentManagementIds():" + EOL + StackTraceUtils.throwable2StackTrace(tx), tx);
    }

    // The same reference the bean returned. This method neither inspects nor pages through the
    // list.
    return _result;
  }

  /**
   * Descriptor for the one-argument findById. The overload with RequestParameters reads a
   * different field, so the two overloads reach the container with distinct descriptors.
   */
  public static MethodDescriptor md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRef = null;

  /**
   * Fetches one ManagedObject by ManagedObjectRef, passing ApplicationException and
   * ValidationException through. The wrapping message says findById() for both overloads. The
   * stack trace text in the message, not its prefix, shows which overload failed.
   */
  public ManagedObject findById(ManagedObjectRef ref) throws ApplicationException, ValidationException
  {
    Throwable tt = null;
    Throwable ab_tt = null;
    ContentTypeOps_xptb9c_Intf localIntf = null;
    InvocationWrapper localInvocationWrapper = null;
    int attempts = 0;

    MethodDescriptor md = md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRef;
    localInvocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { ref }));
    // Stays null until the bean call returns. A bean that itself returns null looks the same to
    // the caller as this default.
    ManagedObject _result = null;
    boolean retry;
    do
    {
      localIntf = (ContentTypeOps_xptb9c_Intf)localInvocationWrapper.getBean();
      int securityState = localIntf.__WL_getMethodState();
      WLSessionEJBContext localEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localIntf);
        localIntf.__WL_setMethodState(128);

        localEJBContext = (WLSessionEJBContext)localIntf.__WL_getEJBContext();
        localEJBContext.setBusinessInterfaceClass(bIClass);
        _result = localIntf.findById(ref);
      }
      catch (Throwable tx)
      {
        tt = tx;
      }
      finally
      {
        if (localEJBContext != null) localEJBContext.setBusinessInterfaceClass(null);
        localIntf.__WL_setMethodState(securityState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, tt);
      }
      catch (Throwable tx)
      {
        tt = tx;
        retry = false;
      }
    }
    while (retry);

    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, tt);
    }
    catch (Exception tx)
    {
      if ((tx instanceof EJBException)) throw ((EJBException)tx);
      if ((tx instanceof ApplicationException)) throw ((ApplicationException)tx);
      if ((tx instanceof ValidationException)) throw ((ValidationException)tx);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.findById():" + EOL + StackTraceUtils.throwable2StackTrace(tx), tx);
    }

    return _result;
  }

  public static MethodDescriptor md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRef = null;

  /**
   * Resolves a single ManagedObjectVCMRef to a ManagedObject through the bean. It differs from
   * findById(ManagedObjectRef) only in the reference type and the descriptor it uses.
   */
  public ManagedObject findByContentManagementId(ManagedObjectVCMRef ref) throws ApplicationException, ValidationException
  {
    Throwable tt = null;
    Throwable ab_tt = null;
    ContentTypeOps_xptb9c_Intf localIntf = null;
    InvocationWrapper localInvocationWrapper = null;
    int attempts = 0;

    MethodDescriptor md = md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    localInvocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { ref }));
    ManagedObject _result = null;
    boolean retry;
    do
    {
      localIntf = (ContentTypeOps_xptb9c_Intf)localInvocationWrapper.getBean();
      int securityState = localIntf.__WL_getMethodState();
      WLSessionEJBContext localEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localIntf);
        localIntf.__WL_setMethodState(128);

        localEJBContext = (WLSessionEJBContext)localIntf.__WL_getEJBContext();
        localEJBContext.setBusinessInterfaceClass(bIClass);
        // The assignment is inside the try, so it happens only if the call completes. A throwable
        // skips it and goes to the catch.
        _result = localIntf.findByContentManagementId(ref);
      }
      catch (Throwable tx)
      {
        tt = tx;
      }
      finally
      {
        if (localEJBContext != null) localEJBContext.setBusinessInterfaceClass(null);
        localIntf.__WL_setMethodState(securityState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, tt);
      }
      catch (Throwable tx)
      {
        tt = tx;
        retry = false;
      }
    }
    while (retry);

    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, tt);
    }
    catch (Exception tx)
    {
      if ((tx instanceof EJBException)) throw ((EJBException)tx);
      if ((tx instanceof ApplicationException)) throw ((ApplicationException)tx);
      if ((tx instanceof ValidationException)) throw ((ValidationException)tx);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.findByContentManagementId():" + EOL + StackTraceUtils.throwable2StackTrace(tx), tx);
    }

    return _result;
  }

  public static MethodDescriptor md_eo_hasInstances_com_garderen_as_client_common_ref_ObjectTypeRef = null;

  /**
   * Asks the bean whether the object type behind ref has instances. Only ApplicationException is
   * declared, so one check follows EJBException. For example, a ValidationException leaving
   * cleanup is rethrown only if it is also an ApplicationException, and is wrapped otherwise.
   */
  public boolean hasInstances(ObjectTypeRef ref) throws ApplicationException
  {
    Throwable tt = null;
    Throwable ab_tt = null;
    ContentTypeOps_xptb9c_Intf localIntf = null;
    InvocationWrapper localInvocationWrapper = null;
    int attempts = 0;

    MethodDescriptor md = md_eo_hasInstances_com_garderen_as_client_common_ref_ObjectTypeRef;
    localInvocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { ref }));
    // A primitive boolean cannot be null, so false is the start value. If the last pass failed and
    // cleanup returns normally, the method reports false, the same as a real negative answer.
    boolean _result = false;
    boolean retry;
    do
    {
      localIntf = (ContentTypeOps_xptb9c_Intf)localInvocationWrapper.getBean();
      int securityState = localIntf.__WL_getMethodState();
      WLSessionEJBContext localEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localIntf);
        localIntf.__WL_setMethodState(128);

        localEJBContext = (WLSessionEJBContext)localIntf.__WL_getEJBContext();
        localEJBContext.setBusinessInterfaceClass(bIClass);
        _result = localIntf.hasInstances(ref);
      }
      catch (Throwable tx)
      {
        tt = tx;
      }
      finally
      {
        if (localEJBContext != null) localEJBContext.setBusinessInterfaceClass(null);
        localIntf.__WL_setMethodState(securityState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, tt);
      }
      catch (Throwable tx)
      {
        tt = tx;
        retry = false;
      }
    }
    while (retry);

    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, tt);
    }
    catch (Exception tx)
    {
      if ((tx instanceof EJBException)) throw ((EJBException)tx);
      if ((tx instanceof ApplicationException)) throw ((ApplicationException)tx);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.hasInstances():" + EOL + StackTraceUtils.throwable2StackTrace(tx), tx);
    }

    return _result;
  }

  /**
   * Descriptor for findById with RequestParameters. It is distinct from the one-argument findById
   * field.
   */
  public static MethodDescriptor md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters = null;

  /**
   * The same lookup as findById(ManagedObjectRef), with caller-supplied request parameters added.
   * The handler's argument array holds ref at index 0 and params at index 1, and the bean receives
   * them in that order.
   */
  public ManagedObject findById(ManagedObjectRef ref, RequestParameters params) throws ApplicationException, ValidationException
  {
    Throwable tt = null;
    Throwable ab_tt = null;
    ContentTypeOps_xptb9c_Intf localIntf = null;
    InvocationWrapper localInvocationWrapper = null;
    int attempts = 0;

    MethodDescriptor md = md_eo_findById_com_garderen_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters;
    localInvocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { ref, params }));
    ManagedObject _result = null;
    boolean retry;
    do
    {
      localIntf = (ContentTypeOps_xptb9c_Intf)localInvocationWrapper.getBean();
      int securityState = localIntf.__WL_getMethodState();
      WLSessionEJBContext localEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localIntf);
        localIntf.__WL_setMethodState(128);

        localEJBContext = (WLSessionEJBContext)localIntf.__WL_getEJBContext();
        localEJBContext.setBusinessInterfaceClass(bIClass);
        _result = localIntf.findById(ref, params);
      }
      catch (Throwable tx)
      {
        tt = tx;
      }
      finally
      {
        if (localEJBContext != null) localEJBContext.setBusinessInterfaceClass(null);
        localIntf.__WL_setMethodState(securityState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, tt);
      }
      catch (Throwable tx)
      {
        tt = tx;
        retry = false;
      }
    }
    while (retry);

    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, tt);
    }
    catch (Exception tx)
    {
      if ((tx instanceof EJBException)) throw ((EJBException)tx);
      if ((tx instanceof ApplicationException)) throw ((ApplicationException)tx);
      if ((tx instanceof ValidationException)) throw ((ValidationException)tx);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.findById():" + EOL + StackTraceUtils.throwable2StackTrace(tx), tx);
    }

    return _result;
  }

  public static MethodDescriptor md_eo_findObjectTypeRef_com_garderen_as_client_common_ref_ManagedObjectVCMRef = null;

  /**
   * Maps a ManagedObjectVCMRef to the ObjectTypeRef of its type by delegating to the bean. The
   * result is a reference, not an ObjectType.
   */
  public ObjectTypeRef findObjectTypeRef(ManagedObjectVCMRef ref) throws ApplicationException, ValidationException
  {
    Throwable tt = null;
    Throwable ab_tt = null;
    ContentTypeOps_xptb9c_Intf localIntf = null;
    InvocationWrapper localInvocationWrapper = null;
    int attempts = 0;

    MethodDescriptor md = md_eo_findObjectTypeRef_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    localInvocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { ref }));
    ObjectTypeRef _result = null;
    boolean retry;
    do
    {
      localIntf = (ContentTypeOps_xptb9c_Intf)localInvocationWrapper.getBean();
      int securityState = localIntf.__WL_getMethodState();
      WLSessionEJBContext localEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localIntf);
        localIntf.__WL_setMethodState(128);

        localEJBContext = (WLSessionEJBContext)localIntf.__WL_getEJBContext();
        localEJBContext.setBusinessInterfaceClass(bIClass);
        _result = localIntf.findObjectTypeRef(ref);
      }
      catch (Throwable tx)
      {
        tt = tx;
      }
      finally
      {
        if (localEJBContext != null) localEJBContext.setBusinessInterfaceClass(null);
        localIntf.__WL_setMethodState(securityState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, tt);
      }
      catch (Throwable tx)
      {
        tt = tx;
        retry = false;
      }
    }
    while (retry);

    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, tt);
    }
    catch (Exception tx)
    {
      if ((tx instanceof EJBException)) throw ((EJBException)tx);
      if ((tx instanceof ApplicationException)) throw ((ApplicationException)tx);
      if ((tx instanceof ValidationException)) throw ((ValidationException)tx);
      // The message prefix is followed by EOL, so the stack trace text starts on its own line
      // after "findObjectTypeRef():".
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.findObjectTypeRef():" + EOL + StackTraceUtils.throwable2StackTrace(tx), tx);
    }

    return _result;
  }

  public static MethodDescriptor md_eo_getNewCapabilities = null;

  /**
   * Returns the Capability array from the bean and declares no checked exceptions. As a result,
   * the catch after cleanup rethrows only EJBException and wraps every other Exception.
   */
  public Capability[] getNewCapabilities()
  {
    Throwable tt = null;
    Throwable ab_tt = null;
    ContentTypeOps_xptb9c_Intf localIntf = null;
    InvocationWrapper localInvocationWrapper = null;
    int attempts = 0;

    MethodDescriptor md = md_eo_getNewCapabilities;
    // With no parameters, the handler still gets an argument array, new Object[0], of length zero
    // rather than null.
    localInvocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[0]));
    Capability[] _result = null;
    boolean retry;
    do
    {
      localIntf = (ContentTypeOps_xptb9c_Intf)localInvocationWrapper.getBean();
      int securityState = localIntf.__WL_getMethodState();
      WLSessionEJBContext localEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localIntf);
        localIntf.__WL_setMethodState(128);

        localEJBContext = (WLSessionEJBContext)localIntf.__WL_getEJBContext();
        localEJBContext.setBusinessInterfaceClass(bIClass);
        _result = localIntf.getNewCapabilities();
      }
      catch (Throwable tx)
      {
        tt = tx;
      }
      finally
      {
        if (localEJBContext != null) localEJBContext.setBusinessInterfaceClass(null);
        localIntf.__WL_setMethodState(securityState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, tt);
      }
      catch (Throwable tx)
      {
        tt = tx;
        retry = false;
      }
    }
    while (retry);

    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, tt);
    }
    catch (Exception tx)
    {
      if ((tx instanceof EJBException)) throw ((EJBException)tx);
      // For example, if cleanup throws an ApplicationException here, that type is not declared. It
      // becomes the cause of a new EJBException whose message begins with the getNewCapabilities()
      // prefix.
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.getNewCapabilities():" + EOL + StackTraceUtils.throwable2StackTrace(tx), tx);
    }

    return _result;
  }

  public static MethodDescriptor md_eo_expireFromCache_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef = null;

  /**
   * Asks the bean to expire the given references from its cache. It returns nothing and declares
   * ApplicationException and AuthorizationException but not ValidationException, so a
   * ValidationException from cleanup is wrapped unless it is also one of the declared types.
   */
  public void expireFromCache(ManagedObjectVCMRef[] refs) throws ApplicationException, AuthorizationException
  {
    Throwable tt = null;
    Throwable ab_tt = null;
    ContentTypeOps_xptb9c_Intf localIntf = null;
    InvocationWrapper localInvocationWrapper = null;
    int attempts = 0;

    MethodDescriptor md = md_eo_expireFromCache_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef;
    // As in the other array methods, refs is a single element of the argument array, not spread
    // into separate elements.
    localInvocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { refs }));
    boolean retry;
    do
    {
      localIntf = (ContentTypeOps_xptb9c_Intf)localInvocationWrapper.getBean();
      int securityState = localIntf.__WL_getMethodState();
      WLSessionEJBContext localEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localIntf);
        localIntf.__WL_setMethodState(128);

        localEJBContext = (WLSessionEJBContext)localIntf.__WL_getEJBContext();
        localEJBContext.setBusinessInterfaceClass(bIClass);
        localIntf.expireFromCache(refs);
      }
      catch (Throwable tx)
      {
        tt = tx;
      }
      finally
      {
        if (localEJBContext != null) localEJBContext.setBusinessInterfaceClass(null);
        localIntf.__WL_setMethodState(securityState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, tt);
      }
      catch (Throwable tx)
      {
        tt = tx;
        retry = false;
      }
    }
    while (retry);

    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, tt);
    }
    catch (Exception tx)
    {
      if ((tx instanceof EJBException)) throw ((EJBException)tx);
      if ((tx instanceof ApplicationException)) throw ((ApplicationException)tx);
      if ((tx instanceof AuthorizationException)) throw ((AuthorizationException)tx);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.expireFromCache():" + EOL + StackTraceUtils.throwable2StackTrace(tx), tx);
    }
  }

  public static MethodDescriptor md_eo_findAllReferencedTypes_com_garderen_as_client_javabean_ContentType = null;

  /**
   * Returns the ContentType array the bean computes for type, as the same array reference, once
   * cleanup has completed.
   */
  public ContentType[] findAllReferencedTypes(ContentType type) throws ApplicationException, ValidationException
  {
    Throwable tt = null;
    Throwable ab_tt = null;
    ContentTypeOps_xptb9c_Intf localIntf = null;
    InvocationWrapper localInvocationWrapper = null;
    int attempts = 0;

    MethodDescriptor md = md_eo_findAllReferencedTypes_com_garderen_as_client_javabean_ContentType;
    localInvocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { type }));
    // null before the call. The method does not replace a null array from the bean with an empty
    // one.
    ContentType[] _result = null;
    boolean retry;
    do
    {
      localIntf = (ContentTypeOps_xptb9c_Intf)localInvocationWrapper.getBean();
      int securityState = localIntf.__WL_getMethodState();
      WLSessionEJBContext localEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localIntf);
        localIntf.__WL_setMethodState(128);

        localEJBContext = (WLSessionEJBContext)localIntf.__WL_getEJBContext();
        localEJBContext.setBusinessInterfaceClass(bIClass);
        _result = localIntf.findAllReferencedTypes(type);
      }
      catch (Throwable tx)
      {
        tt = tx;
      }
      finally
      {
        if (localEJBContext != null) localEJBContext.setBusinessInterfaceClass(null);
        localIntf.__WL_setMethodState(securityState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, tt);
      }
      catch (Throwable tx)
      {
        tt = tx;
        retry = false;
      }
    }
    while (retry);

    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, tt);
    }
    catch (Exception tx)
    {
      if ((tx instanceof EJBException)) throw ((EJBException)tx);
      if ((tx instanceof ApplicationException)) throw ((ApplicationException)tx);
      if ((tx instanceof ValidationException)) throw ((ValidationException)tx);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.findAllReferencedTypes():" + EOL + StackTraceUtils.throwable2StackTrace(tx), tx);
    }

    return _result;
  }

  /**
   * Descriptor for the findByIds overload that also takes RequestParameters.
   */
  public static MethodDescriptor md_eo_findByIds_Acom_vignette_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters = null;

  /**
   * Looks up several ManagedObjectRefs with request parameters. The handler gets a two-element
   * argument array: the refs array itself at index 0 and params at index 1. With 5 refs, the
   * argument array still has length 2.
   */
  public IPagingList findByIds(ManagedObjectRef[] refs, RequestParameters params) throws ApplicationException, ValidationException
  {
    Throwable tt = null;
    Throwable ab_tt = null;
    ContentTypeOps_xptb9c_Intf localIntf = null;
    InvocationWrapper localInvocationWrapper = null;
    int attempts = 0;

    MethodDescriptor md = md_eo_findByIds_Acom_vignette_as_client_common_ref_ManagedObjectRefcom_vignette_as_client_common_RequestParameters;
    localInvocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { refs, params }));
    IPagingList _result = null;
    boolean retry;
    do
    {
      localIntf = (ContentTypeOps_xptb9c_Intf)localInvocationWrapper.getBean();
      int securityState = localIntf.__WL_getMethodState();
      WLSessionEJBContext localEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localIntf);
        localIntf.__WL_setMethodState(128);

        localEJBContext = (WLSessionEJBContext)localIntf.__WL_getEJBContext();
        localEJBContext.setBusinessInterfaceClass(bIClass);
        _result = localIntf.findByIds(refs, params);
      }
      catch (Throwable tx)
      {
        tt = tx;
      }
      finally
      {
        if (localEJBContext != null) localEJBContext.setBusinessInterfaceClass(null);
        localIntf.__WL_setMethodState(securityState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, tt);
      }
      catch (Throwable tx)
      {
        tt = tx;
        retry = false;
      }
    }
    while (retry);

    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, tt);
    }
    catch (Exception tx)
    {
      if ((tx instanceof EJBException)) throw ((EJBException)tx);
      if ((tx instanceof ApplicationException)) throw ((ApplicationException)tx);
      if ((tx instanceof ValidationException)) throw ((ValidationException)tx);
      // Both findByIds overloads produce the same findByIds() prefix when they wrap an exception.
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.findByIds():" + EOL + StackTraceUtils.throwable2StackTrace(tx), tx);
    }

    return _result;
  }

  public static MethodDescriptor md_eo_findByName_S = null;

  /**
   * Fetches an ObjectType by name through the bean. An Error from the bean, such as
   * OutOfMemoryError, is caught as a Throwable inside the loop and given to the retry check and
   * cleanup. If cleanup throws it back as an Error, it passes the Exception catch unwrapped.
   */
  public ObjectType findByName(String name) throws ApplicationException, ValidationException
  {
    Throwable tt = null;
    Throwable ab_tt = null;
    ContentTypeOps_xptb9c_Intf localIntf = null;
    InvocationWrapper localInvocationWrapper = null;
    int attempts = 0;

    MethodDescriptor md = md_eo_findByName_S;
    localInvocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { name }));
    ObjectType _result = null;
    boolean retry;
    do
    {
      localIntf = (ContentTypeOps_xptb9c_Intf)localInvocationWrapper.getBean();
      int securityState = localIntf.__WL_getMethodState();
      WLSessionEJBContext localEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localIntf);
        localIntf.__WL_setMethodState(128);

        localEJBContext = (WLSessionEJBContext)localIntf.__WL_getEJBContext();
        localEJBContext.setBusinessInterfaceClass(bIClass);
        _result = localIntf.findByName(name);
      }
      catch (Throwable tx)
      {
        tt = tx;
      }
      finally
      {
        if (localEJBContext != null) localEJBContext.setBusinessInterfaceClass(null);
        localIntf.__WL_setMethodState(securityState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, tt);
      }
      catch (Throwable tx)
      {
        tt = tx;
        retry = false;
      }
    }
    while (retry);

    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, tt);
    }
    catch (Exception tx)
    {
      if ((tx instanceof EJBException)) throw ((EJBException)tx);
      if ((tx instanceof ApplicationException)) throw ((ApplicationException)tx);
      if ((tx instanceof ValidationException)) throw ((ValidationException)tx);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.findByName():" + EOL + StackTraceUtils.throwable2StackTrace(tx), tx);
    }

    return _result;
  }

  public static MethodDescriptor md_eo_findObjectCount_com_garderen_as_client_common_ref_ObjectTypeRef = null;

  /**
   * Returns the bean's count of objects for ref as an int. Only ApplicationException is declared.
   */
  public int findObjectCount(ObjectTypeRef ref) throws ApplicationException
  {
    Throwable tt = null;
    Throwable ab_tt = null;
    ContentTypeOps_xptb9c_Intf localIntf = null;
    InvocationWrapper localInvocationWrapper = null;
    int attempts = 0;

    MethodDescriptor md = md_eo_findObjectCount_com_garderen_as_client_common_ref_ObjectTypeRef;
    localInvocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { ref }));
    // Starts at 0. If the last pass failed and cleanup returns normally, the method reports a
    // count of zero, the same as an empty type.
    int _result = 0;
    boolean retry;
    do
    {
      localIntf = (ContentTypeOps_xptb9c_Intf)localInvocationWrapper.getBean();
      int securityState = localIntf.__WL_getMethodState();
      WLSessionEJBContext localEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localIntf);
        localIntf.__WL_setMethodState(128);

        localEJBContext = (WLSessionEJBContext)localIntf.__WL_getEJBContext();
        localEJBContext.setBusinessInterfaceClass(bIClass);
        _result = localIntf.findObjectCount(ref);
      }
      catch (Throwable tx)
      {
        tt = tx;
      }
      finally
      {
        if (localEJBContext != null) localEJBContext.setBusinessInterfaceClass(null);
        localIntf.__WL_setMethodState(securityState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, tt);
      }
      catch (Throwable tx)
      {
        tt = tx;
        retry = false;
      }
    }
    while (retry);

    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, tt);
    }
    catch (Exception tx)
    {
      if ((tx instanceof EJBException)) throw ((EJBException)tx);
      if ((tx instanceof ApplicationException)) throw ((ApplicationException)tx);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.findObjectCount():" + EOL + StackTraceUtils.throwable2StackTrace(tx), tx);
    }

    return _result;
  }

  public static MethodDescriptor md_eo_touch_com_garderen_as_client_javabean_ManagedObjectcom_vignette_as_client_common_TouchRequestParameters = null;

  /**
   * Touches object with the given TouchRequestParameters through the bean. It returns nothing, and
   * all three checked exceptions pass through unchanged.
   */
  public void touch(ManagedObject object, TouchRequestParameters params) throws ApplicationException, AuthorizationException, ValidationException
  {
    Throwable tt = null;
    Throwable ab_tt = null;
    ContentTypeOps_xptb9c_Intf localIntf = null;
    InvocationWrapper localInvocationWrapper = null;
    int attempts = 0;

    MethodDescriptor md = md_eo_touch_com_garderen_as_client_javabean_ManagedObjectcom_vignette_as_client_common_TouchRequestParameters;
    // The argument array is { object, params } in that order. params has the type
    // TouchRequestParameters, not RequestParameters.
    localInvocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { object, params }));
    boolean retry;
    do
    {
      localIntf = (ContentTypeOps_xptb9c_Intf)localInvocationWrapper.getBean();
      int securityState = localIntf.__WL_getMethodState();
      WLSessionEJBContext localEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localIntf);
        localIntf.__WL_setMethodState(128);

        localEJBContext = (WLSessionEJBContext)localIntf.__WL_getEJBContext();
        localEJBContext.setBusinessInterfaceClass(bIClass);
        localIntf.touch(object, params);
      }
      catch (Throwable tx)
      {
        tt = tx;
      }
      finally
      {
        if (localEJBContext != null) localEJBContext.setBusinessInterfaceClass(null);
        localIntf.__WL_setMethodState(securityState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, tt);
      }
      catch (Throwable tx)
      {
        tt = tx;
        retry = false;
      }
    }
    while (retry);

    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, tt);
    }
    catch (Exception tx)
    {
      if ((tx instanceof EJBException)) throw ((EJBException)tx);
      if ((tx instanceof ApplicationException)) throw ((ApplicationException)tx);
      if ((tx instanceof AuthorizationException)) throw ((AuthorizationException)tx);
      if ((tx instanceof ValidationException)) throw ((ValidationException)tx);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.touch():" + EOL + StackTraceUtils.throwable2StackTrace(tx), tx);
    }
  }

  public static MethodDescriptor md_eo_findByIds_Acom_vignette_as_client_common_ref_ManagedObjectRef = null;

  /**
   * Array-only overload of findByIds. It gives the bean the refs and no RequestParameters.
   */
  public IPagingList findByIds(ManagedObjectRef[] refs) throws ApplicationException, ValidationException
  {
    Throwable tt = null;
    Throwable ab_tt = null;
    ContentTypeOps_xptb9c_Intf localIntf = null;
    InvocationWrapper localInvocationWrapper = null;
    int attempts = 0;

    MethodDescriptor md = md_eo_findByIds_Acom_vignette_as_client_common_ref_ManagedObjectRef;
    // The argument array has length 1 here, against length 2 in the overload with params.
    localInvocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { refs }));
    IPagingList _result = null;
    boolean retry;
    do
    {
      localIntf = (ContentTypeOps_xptb9c_Intf)localInvocationWrapper.getBean();
      int securityState = localIntf.__WL_getMethodState();
      WLSessionEJBContext localEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localIntf);
        localIntf.__WL_setMethodState(128);

        localEJBContext = (WLSessionEJBContext)localIntf.__WL_getEJBContext();
        localEJBContext.setBusinessInterfaceClass(bIClass);
        _result = localIntf.findByIds(refs);
      }
      catch (Throwable tx)
      {
        tt = tx;
      }
      finally
      {
        if (localEJBContext != null) localEJBContext.setBusinessInterfaceClass(null);
        localIntf.__WL_setMethodState(securityState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, tt);
      }
      catch (Throwable tx)
      {
        tt = tx;
        retry = false;
      }
    }
    while (retry);

    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, tt);
    }
    catch (Exception tx)
    {
      if ((tx instanceof EJBException)) throw ((EJBException)tx);
      if ((tx instanceof ApplicationException)) throw ((ApplicationException)tx);
      if ((tx instanceof ValidationException)) throw ((ValidationException)tx);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.findByIds():" + EOL + StackTraceUtils.throwable2StackTrace(tx), tx);
    }

    return _result;
  }

  public static MethodDescriptor md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefcom_vignette_as_client_javabean_StreamOpscom_vignette_as_client_javabean_IImportXMLControl = null;

  /**
   * Imports a ManagedObject of type ref from a StreamOps source under an IImportXMLControl, and
   * returns the object the bean produced. The three arguments enter the handler in the order ref,
   * stream, control.
   */
  public ManagedObject importXML(ObjectTypeRef ref, StreamOps stream, IImportXMLControl control) throws ApplicationException, AuthorizationException, ValidationException
  {
    Throwable tt = null;
    Throwable ab_tt = null;
    ContentTypeOps_xptb9c_Intf localIntf = null;
    InvocationWrapper localInvocationWrapper = null;
    int attempts = 0;

    MethodDescriptor md = md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefcom_vignette_as_client_javabean_StreamOpscom_vignette_as_client_javabean_IImportXMLControl;
    localInvocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { ref, stream, control }));
    ManagedObject _result = null;
    boolean retry;
    do
    {
      localIntf = (ContentTypeOps_xptb9c_Intf)localInvocationWrapper.getBean();
      int securityState = localIntf.__WL_getMethodState();
      WLSessionEJBContext localEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localIntf);
        localIntf.__WL_setMethodState(128);

        localEJBContext = (WLSessionEJBContext)localIntf.__WL_getEJBContext();
        localEJBContext.setBusinessInterfaceClass(bIClass);
        // On a retry pass, the same StreamOps object is handed to the bean again rather than a
        // fresh one.
        _result = localIntf.importXML(ref, stream, control);
      }
      catch (Throwable tx)
      {
        tt = tx;
      }
      finally
      {
        if (localEJBContext != null) localEJBContext.setBusinessInterfaceClass(null);
        localIntf.__WL_setMethodState(securityState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, tt);
      }
      catch (Throwable tx)
      {
        tt = tx;
        retry = false;
      }
    }
    while (retry);

    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, tt);
    }
    catch (Exception tx)
    {
      if ((tx instanceof EJBException)) throw ((EJBException)tx);
      if ((tx instanceof ApplicationException)) throw ((ApplicationException)tx);
      if ((tx instanceof AuthorizationException)) throw ((AuthorizationException)tx);
      if ((tx instanceof ValidationException)) throw ((ValidationException)tx);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.importXML():" + EOL + StackTraceUtils.throwable2StackTrace(tx), tx);
    }

    return _result;
  }

  public static MethodDescriptor md_eo_flushAllContentTypes = null;

  /**
   * Tells the bean to flush all content types. It takes no arguments, returns nothing, and
   * declares only ApplicationException.
   */
  public void flushAllContentTypes() throws ApplicationException
  {
    Throwable tt = null;
    Throwable ab_tt = null;
    ContentTypeOps_xptb9c_Intf localIntf = null;
    InvocationWrapper localInvocationWrapper = null;
    int attempts = 0;

    MethodDescriptor md = md_eo_flushAllContentTypes;
    localInvocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[0]));
    boolean retry;
    do
    {
      localIntf = (ContentTypeOps_xptb9c_Intf)localInvocationWrapper.getBean();
      int securityState = localIntf.__WL_getMethodState();
      WLSessionEJBContext localEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localIntf);
        localIntf.__WL_setMethodState(128);

        localEJBContext = (WLSessionEJBContext)localIntf.__WL_getEJBContext();
        localEJBContext.setBusinessInterfaceClass(bIClass);
        localIntf.flushAllContentTypes();
      }
      catch (Throwable tx)
      {
        tt = tx;
      }
      finally
      {
        if (localEJBContext != null) localEJBContext.setBusinessInterfaceClass(null);
        localIntf.__WL_setMethodState(securityState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, tt);
      }
      catch (Throwable tx)
      {
        tt = tx;
        retry = false;
      }
    }
    while (retry);

    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, tt);
    }
    catch (Exception tx)
    {
      if ((tx instanceof EJBException)) throw ((EJBException)tx);
      if ((tx instanceof ApplicationException)) throw ((ApplicationException)tx);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.flushAllContentTypes():" + EOL + StackTraceUtils.throwable2StackTrace(tx), tx);
    }
  }

  public static MethodDescriptor md_eo_findAll = null;

  /**
   * Returns the bean's IPagingList with no request parameters. findAll(RequestParameters) is the
   * variant that passes them on.
   */
  public IPagingList findAll() throws ApplicationException, ValidationException
  {
    Throwable tt = null;
    Throwable ab_tt = null;
    ContentTypeOps_xptb9c_Intf localIntf = null;
    InvocationWrapper localInvocationWrapper = null;
    int attempts = 0;

    MethodDescriptor md = md_eo_findAll;
    localInvocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[0]));
    IPagingList _result = null;
    boolean retry;
    do
    {
      localIntf = (ContentTypeOps_xptb9c_Intf)localInvocationWrapper.getBean();
      int securityState = localIntf.__WL_getMethodState();
      WLSessionEJBContext localEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localIntf);
        localIntf.__WL_setMethodState(128);

        localEJBContext = (WLSessionEJBContext)localIntf.__WL_getEJBContext();
        localEJBContext.setBusinessInterfaceClass(bIClass);
        _result = localIntf.findAll();
      }
      catch (Throwable tx)
      {
        tt = tx;
      }
      finally
      {
        if (localEJBContext != null) localEJBContext.setBusinessInterfaceClass(null);
        localIntf.__WL_setMethodState(securityState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, tt);
      }
      catch (Throwable tx)
      {
        tt = tx;
        retry = false;
      }
    }
    while (retry);

    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, tt);
    }
    catch (Exception tx)
    {
      if ((tx instanceof EJBException)) throw ((EJBException)tx);
      if ((tx instanceof ApplicationException)) throw ((ApplicationException)tx);
      if ((tx instanceof ValidationException)) throw ((ValidationException)tx);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.findAll():" + EOL + StackTraceUtils.throwable2StackTrace(tx), tx);
    }

    return _result;
  }

  public static MethodDescriptor md_eo_exportXMLLocal_com_garderen_as_client_javabean_ManagedObjectjava_io_Writercom_vignette_as_client_javabean_IExportXMLControl = null;

  /**
   * Exports object as XML into the caller's Writer under an IExportXMLControl. Nothing is
   * returned, so output reaches the caller only through that writer. The writer reference received
   * here is the one the bean gets.
   */
  public void exportXMLLocal(ManagedObject object, Writer writer, IExportXMLControl control) throws ApplicationException, AuthorizationException, ValidationException
  {
    Throwable tt = null;
    Throwable ab_tt = null;
    ContentTypeOps_xptb9c_Intf localIntf = null;
    InvocationWrapper localInvocationWrapper = null;
    int attempts = 0;

    MethodDescriptor md = md_eo_exportXMLLocal_com_garderen_as_client_javabean_ManagedObjectjava_io_Writercom_vignette_as_client_javabean_IExportXMLControl;
    localInvocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { object, writer, control }));
    boolean retry;
    do
    {
      localIntf = (ContentTypeOps_xptb9c_Intf)localInvocationWrapper.getBean();
      int securityState = localIntf.__WL_getMethodState();
      WLSessionEJBContext localEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localIntf);
        localIntf.__WL_setMethodState(128);

        localEJBContext = (WLSessionEJBContext)localIntf.__WL_getEJBContext();
        localEJBContext.setBusinessInterfaceClass(bIClass);
        // If a retry pass runs, the same Writer goes to the bean again. This method does nothing
        // about what an earlier pass may have written to it.
        localIntf.exportXMLLocal(object, writer, control);
      }
      catch (Throwable tx)
      {
        tt = tx;
      }
      finally
      {
        if (localEJBContext != null) localEJBContext.setBusinessInterfaceClass(null);
        localIntf.__WL_setMethodState(securityState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, tt);
      }
      catch (Throwable tx)
      {
        tt = tx;
        retry = false;
      }
    }
    while (retry);

    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, tt);
    }
    catch (Exception tx)
    {
      if ((tx instanceof EJBException)) throw ((EJBException)tx);
      if ((tx instanceof ApplicationException)) throw ((ApplicationException)tx);
      if ((tx instanceof AuthorizationException)) throw ((AuthorizationException)tx);
      if ((tx instanceof ValidationException)) throw ((ValidationException)tx);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.exportXMLLocal():" + EOL + StackTraceUtils.throwable2StackTrace(tx), tx);
    }
  }

  public static MethodDescriptor md_eo_getRecordSourceXML_com_garderen_as_client_common_ref_ManagedObjectRef = null;

  /**
   * Returns the XML string the bean gives for the record source of ref. The overload taking
   * ObjectTypeData reads a different descriptor field.
   */
  public String getRecordSourceXML(ManagedObjectRef ref) throws ApplicationException, ValidationException
  {
    Throwable tt = null;
    Throwable ab_tt = null;
    ContentTypeOps_xptb9c_Intf localIntf = null;
    InvocationWrapper localInvocationWrapper = null;
    int attempts = 0;

    MethodDescriptor md = md_eo_getRecordSourceXML_com_garderen_as_client_common_ref_ManagedObjectRef;
    localInvocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { ref }));
    String _result = null;
    boolean retry;
    do
    {
      localIntf = (ContentTypeOps_xptb9c_Intf)localInvocationWrapper.getBean();
      int securityState = localIntf.__WL_getMethodState();
      WLSessionEJBContext localEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localIntf);
        localIntf.__WL_setMethodState(128);

        localEJBContext = (WLSessionEJBContext)localIntf.__WL_getEJBContext();
        localEJBContext.setBusinessInterfaceClass(bIClass);
        _result = localIntf.getRecordSourceXML(ref);
      }
      catch (Throwable tx)
      {
        tt = tx;
      }
      finally
      {
        if (localEJBContext != null) localEJBContext.setBusinessInterfaceClass(null);
        localIntf.__WL_setMethodState(securityState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, tt);
      }
      catch (Throwable tx)
      {
        tt = tx;
        retry = false;
      }
    }
    while (retry);

    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, tt);
    }
    catch (Exception tx)
    {
      if ((tx instanceof EJBException)) throw ((EJBException)tx);
      if ((tx instanceof ApplicationException)) throw ((ApplicationException)tx);
      if ((tx instanceof ValidationException)) throw ((ValidationException)tx);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.getRecordSourceXML():" + EOL + StackTraceUtils.throwable2StackTrace(tx), tx);
    }

    return _result;
  }

  public static MethodDescriptor md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAOcom_vignette_as_client_common_RequestParameters = null;

  /**
   * Runs a query for objects of type ref with an order-by string, positional arguments and request
   * parameters, and returns the bean's IPagingList. Only ApplicationException is declared, so for
   * example a ValidationException out of cleanup is wrapped unless it is also an
   * ApplicationException.
   */
  public IPagingList findManagedObjectsByQuery(ObjectTypeRef ref, String query, String orderBy, Object[] args, RequestParameters params) throws ApplicationException
  {
    Throwable tt = null;
    Throwable ab_tt = null;
    ContentTypeOps_xptb9c_Intf localIntf = null;
    InvocationWrapper localInvocationWrapper = null;
    int attempts = 0;

    MethodDescriptor md = md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAOcom_vignette_as_client_common_RequestParameters;
    // The handler's argument array has five elements: { ref, query, orderBy, args, params }. args
    // stays a nested Object[] at index 3, so with args = {42, "x"} the outer array still has
    // length 5, not 6.
    localInvocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { ref, query, orderBy, args, params }));
    IPagingList _result = null;
    boolean retry;
    do
    {
      localIntf = (ContentTypeOps_xptb9c_Intf)localInvocationWrapper.getBean();
      int securityState = localIntf.__WL_getMethodState();
      WLSessionEJBContext localEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localIntf);
        localIntf.__WL_setMethodState(128);

        localEJBContext = (WLSessionEJBContext)localIntf.__WL_getEJBContext();
        localEJBContext.setBusinessInterfaceClass(bIClass);
        _result = localIntf.findManagedObjectsByQuery(ref, query, orderBy, args, params);
      }
      catch (Throwable tx)
      {
        tt = tx;
      }
      finally
      {
        if (localEJBContext != null) localEJBContext.setBusinessInterfaceClass(null);
        localIntf.__WL_setMethodState(securityState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, tt);
      }
      catch (Throwable tx)
      {
        tt = tx;
        retry = false;
      }
    }
    while (retry);

    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, tt);
    }
    catch (Exception tx)
    {
      if ((tx instanceof EJBException)) throw ((EJBException)tx);
      if ((tx instanceof ApplicationException)) throw ((ApplicationException)tx);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.findManagedObjectsByQuery():" + EOL + StackTraceUtils.throwable2StackTrace(tx), tx);
    }

    return _result;
  }

  public static MethodDescriptor md_eo_clearCache = null;

  /**
   * Asks the bean to clear its cache, with no arguments and no result.
   */
  public void clearCache() throws ApplicationException
  {
    Throwable tt = null;
    Throwable ab_tt = null;
    ContentTypeOps_xptb9c_Intf localIntf = null;
    InvocationWrapper localInvocationWrapper = null;
    int attempts = 0;

    MethodDescriptor md = md_eo_clearCache;
    localInvocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[0]));
    boolean retry;
    do
    {
      localIntf = (ContentTypeOps_xptb9c_Intf)localInvocationWrapper.getBean();
      int securityState = localIntf.__WL_getMethodState();
      WLSessionEJBContext localEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localIntf);
        localIntf.__WL_setMethodState(128);

        localEJBContext = (WLSessionEJBContext)localIntf.__WL_getEJBContext();
        localEJBContext.setBusinessInterfaceClass(bIClass);
        // clearCache, flushAllContentTypes and flushObjectType each run in their own invocation.
        // Calling them one after another opens and cleans up one invocation per call.
        localIntf.clearCache();
      }
      catch (Throwable tx)
      {
        tt = tx;
      }
      finally
      {
        if (localEJBContext != null) localEJBContext.setBusinessInterfaceClass(null);
        localIntf.__WL_setMethodState(securityState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, tt);
      }
      catch (Throwable tx)
      {
        tt = tx;
        retry = false;
      }
    }
    while (retry);

    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, tt);
    }
    catch (Exception tx)
    {
      if ((tx instanceof EJBException)) throw ((EJBException)tx);
      if ((tx instanceof ApplicationException)) throw ((ApplicationException)tx);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.clearCache():" + EOL + StackTraceUtils.throwable2StackTrace(tx), tx);
    }
  }

  public static MethodDescriptor md_eo_toXML_com_garderen_as_client_javabean_ManagedObject = null;

  /**
   * Returns the XML text the bean produces for object as one String, and declares only
   * ApplicationException.
   */
  public String toXML(ManagedObject object) throws ApplicationException
  {
    Throwable tt = null;
    Throwable ab_tt = null;
    ContentTypeOps_xptb9c_Intf localIntf = null;
    InvocationWrapper localInvocationWrapper = null;
    int attempts = 0;

    MethodDescriptor md = md_eo_toXML_com_garderen_as_client_javabean_ManagedObject;
    localInvocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { object }));
    String _result = null;
    boolean retry;
    do
    {
      localIntf = (ContentTypeOps_xptb9c_Intf)localInvocationWrapper.getBean();
      int securityState = localIntf.__WL_getMethodState();
      WLSessionEJBContext localEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localIntf);
        localIntf.__WL_setMethodState(128);

        localEJBContext = (WLSessionEJBContext)localIntf.__WL_getEJBContext();
        localEJBContext.setBusinessInterfaceClass(bIClass);
        _result = localIntf.toXML(object);
      }
      catch (Throwable tx)
      {
        tt = tx;
      }
      finally
      {
        if (localEJBContext != null) localEJBContext.setBusinessInterfaceClass(null);
        localIntf.__WL_setMethodState(securityState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, tt);
      }
      catch (Throwable tx)
      {
        tt = tx;
        retry = false;
      }
    }
    while (retry);

    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, tt);
    }
    catch (Exception tx)
    {
      if ((tx instanceof EJBException)) throw ((EJBException)tx);
      if ((tx instanceof ApplicationException)) throw ((ApplicationException)tx);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.toXML():" + EOL + StackTraceUtils.throwable2StackTrace(tx), tx);
    }

    // The whole XML text is held in one String on return, whereas exportXMLLocal hands the bean a
    // Writer instead.
    return _result;
  }

  public static MethodDescriptor md_eo_getReferringManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef = null;

  /**
   * Returns the references the bean reports as referring to ref, as an array of
   * ManagedObjectVCMRef. isReferenced and hasReferences answer with a boolean instead.
   */
  public ManagedObjectVCMRef[] getReferringManagedObjects(ManagedObjectVCMRef ref) throws ApplicationException, AuthorizationException, ValidationException
  {
    Throwable tt = null;
    Throwable ab_tt = null;
    ContentTypeOps_xptb9c_Intf localIntf = null;
    InvocationWrapper localInvocationWrapper = null;
    int attempts = 0;

    MethodDescriptor md = md_eo_getReferringManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    localInvocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { ref }));
    // The caller gets null here if the bean returns null, or if cleanup returns normally after a
    // failed final pass.
    ManagedObjectVCMRef[] _result = null;
    boolean retry;
    do
    {
      localIntf = (ContentTypeOps_xptb9c_Intf)localInvocationWrapper.getBean();
      int securityState = localIntf.__WL_getMethodState();
      WLSessionEJBContext localEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localIntf);
        localIntf.__WL_setMethodState(128);

        localEJBContext = (WLSessionEJBContext)localIntf.__WL_getEJBContext();
        localEJBContext.setBusinessInterfaceClass(bIClass);
        _result = localIntf.getReferringManagedObjects(ref);
      }
      catch (Throwable tx)
      {
        tt = tx;
      }
      finally
      {
        if (localEJBContext != null) localEJBContext.setBusinessInterfaceClass(null);
        localIntf.__WL_setMethodState(securityState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, tt);
      }
      catch (Throwable tx)
      {
        tt = tx;
        retry = false;
      }
    }
    while (retry);

    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, tt);
    }
    catch (Exception tx)
    {
      if ((tx instanceof EJBException)) throw ((EJBException)tx);
      if ((tx instanceof ApplicationException)) throw ((ApplicationException)tx);
      if ((tx instanceof AuthorizationException)) throw ((AuthorizationException)tx);
      if ((tx instanceof ValidationException)) throw ((ValidationException)tx);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.getReferringManagedObjects():" + EOL + StackTraceUtils.throwable2StackTrace(tx), tx);
    }

    return _result;
  }

  public static MethodDescriptor md_eo_isReferenced_com_garderen_as_client_common_ref_ManagedObjectVCMRef = null;

  /**
   * A boolean question about ref that the bean answers, with all three checked exceptions
   * declared. getReferringManagedObjects returns the referring references themselves.
   */
  public boolean isReferenced(ManagedObjectVCMRef ref) throws ApplicationException, AuthorizationException, ValidationException
  {
    Throwable tt = null;
    Throwable ab_tt = null;
    ContentTypeOps_xptb9c_Intf localIntf = null;
    InvocationWrapper localInvocationWrapper = null;
    int attempts = 0;

    MethodDescriptor md = md_eo_isReferenced_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    localInvocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { ref }));
    // false is both the default and a valid answer, so the return value alone does not show that
    // the bean call succeeded. Only the absence of an exception shows that.
    boolean _result = false;
    boolean retry;
    do
    {
      localIntf = (ContentTypeOps_xptb9c_Intf)localInvocationWrapper.getBean();
      int securityState = localIntf.__WL_getMethodState();
      WLSessionEJBContext localEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localIntf);
        localIntf.__WL_setMethodState(128);

        localEJBContext = (WLSessionEJBContext)localIntf.__WL_getEJBContext();
        localEJBContext.setBusinessInterfaceClass(bIClass);
        _result = localIntf.isReferenced(ref);
      }
      catch (Throwable tx)
      {
        tt = tx;
      }
      finally
      {
        if (localEJBContext != null) localEJBContext.setBusinessInterfaceClass(null);
        localIntf.__WL_setMethodState(securityState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, tt);
      }
      catch (Throwable tx)
      {
        tt = tx;
        retry = false;
      }
    }
    while (retry);

    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, tt);
    }
    catch (Exception tx)
    {
      if ((tx instanceof EJBException)) throw ((EJBException)tx);
      if ((tx instanceof ApplicationException)) throw ((ApplicationException)tx);
      if ((tx instanceof AuthorizationException)) throw ((AuthorizationException)tx);
      if ((tx instanceof ValidationException)) throw ((ValidationException)tx);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.isReferenced():" + EOL + StackTraceUtils.throwable2StackTrace(tx), tx);
    }

    return _result;
  }

  public static MethodDescriptor md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAO = null;

  /**
   * Four-argument form of the query method, without RequestParameters. The handler receives { ref,
   * query, orderBy, args }, of length 4, and the bean receives the same four values.
   */
  public IPagingList findManagedObjectsByQuery(ObjectTypeRef ref, String query, String orderBy, Object[] args) throws ApplicationException
  {
    Throwable tt = null;
    Throwable ab_tt = null;
    ContentTypeOps_xptb9c_Intf localIntf = null;
    InvocationWrapper localInvocationWrapper = null;
    int attempts = 0;

    MethodDescriptor md = md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAO;
    localInvocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { ref, query, orderBy, args }));
    IPagingList _result = null;
    boolean retry;
    do
    {
      localIntf = (ContentTypeOps_xptb9c_Intf)localInvocationWrapper.getBean();
      int securityState = localIntf.__WL_getMethodState();
      WLSessionEJBContext localEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localIntf);
        localIntf.__WL_setMethodState(128);

        localEJBContext = (WLSessionEJBContext)localIntf.__WL_getEJBContext();
        localEJBContext.setBusinessInterfaceClass(bIClass);
        _result = localIntf.findManagedObjectsByQuery(ref, query, orderBy, args);
      }
      catch (Throwable tx)
      {
        tt = tx;
      }
      finally
      {
        if (localEJBContext != null) localEJBContext.setBusinessInterfaceClass(null);
        localIntf.__WL_setMethodState(securityState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, tt);
      }
      catch (Throwable tx)
      {
        tt = tx;
        retry = false;
      }
    }
    while (retry);

    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, tt);
    }
    catch (Exception tx)
    {
      if ((tx instanceof EJBException)) throw ((EJBException)tx);
      if ((tx instanceof ApplicationException)) throw ((ApplicationException)tx);
      // Both query overloads share the findManagedObjectsByQuery() prefix in their wrapping
      // message.
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.findManagedObjectsByQuery():" + EOL + StackTraceUtils.throwable2StackTrace(tx), tx);
    }

    return _result;
  }

  public static MethodDescriptor md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters = null;

  /**
   * Overload of findByContentManagementId that passes RequestParameters on to the bean. Its
   * argument array is { ref, params }.
   */
  public ManagedObject findByContentManagementId(ManagedObjectVCMRef ref, RequestParameters params) throws ApplicationException, ValidationException
  {
    Throwable tt = null;
    Throwable ab_tt = null;
    ContentTypeOps_xptb9c_Intf localIntf = null;
    InvocationWrapper localInvocationWrapper = null;
    int attempts = 0;

    MethodDescriptor md = md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;
    localInvocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { ref, params }));
    ManagedObject _result = null;
    boolean retry;
    do
    {
      localIntf = (ContentTypeOps_xptb9c_Intf)localInvocationWrapper.getBean();
      int securityState = localIntf.__WL_getMethodState();
      WLSessionEJBContext localEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localIntf);
        localIntf.__WL_setMethodState(128);

        localEJBContext = (WLSessionEJBContext)localIntf.__WL_getEJBContext();
        localEJBContext.setBusinessInterfaceClass(bIClass);
        _result = localIntf.findByContentManagementId(ref, params);
      }
      catch (Throwable tx)
      {
        tt = tx;
      }
      finally
      {
        if (localEJBContext != null) localEJBContext.setBusinessInterfaceClass(null);
        localIntf.__WL_setMethodState(securityState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, tt);
      }
      catch (Throwable tx)
      {
        tt = tx;
        retry = false;
      }
    }
    while (retry);

    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, tt);
    }
    catch (Exception tx)
    {
      if ((tx instanceof EJBException)) throw ((EJBException)tx);
      if ((tx instanceof ApplicationException)) throw ((ApplicationException)tx);
      if ((tx instanceof ValidationException)) throw ((ValidationException)tx);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.findByContentManagementId():" + EOL + StackTraceUtils.throwable2StackTrace(tx), tx);
    }

    return _result;
  }

  public static MethodDescriptor md_eo_loadReferenceData_com_garderen_as_client_javabean_ManagedObject = null;

  /**
   * Hands object to the bean and returns the ManagedObject the bean gives back. This method
   * neither changes the argument nor checks whether the returned instance is the same one.
   */
  public ManagedObject loadReferenceData(ManagedObject object) throws ApplicationException, AuthorizationException, ValidationException
  {
    Throwable tt = null;
    Throwable ab_tt = null;
    ContentTypeOps_xptb9c_Intf localIntf = null;
    InvocationWrapper localInvocationWrapper = null;
    int attempts = 0;

    MethodDescriptor md = md_eo_loadReferenceData_com_garderen_as_client_javabean_ManagedObject;
    localInvocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { object }));
    ManagedObject _result = null;
    boolean retry;
    do
    {
      localIntf = (ContentTypeOps_xptb9c_Intf)localInvocationWrapper.getBean();
      int securityState = localIntf.__WL_getMethodState();
      WLSessionEJBContext localEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localIntf);
        localIntf.__WL_setMethodState(128);

        localEJBContext = (WLSessionEJBContext)localIntf.__WL_getEJBContext();
        localEJBContext.setBusinessInterfaceClass(bIClass);
        _result = localIntf.loadReferenceData(object);
      }
      catch (Throwable tx)
      {
        tt = tx;
      }
      finally
      {
        if (localEJBContext != null) localEJBContext.setBusinessInterfaceClass(null);
        localIntf.__WL_setMethodState(securityState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, tt);
      }
      catch (Throwable tx)
      {
        tt = tx;
        retry = false;
      }
    }
    while (retry);

    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, tt);
    }
    catch (Exception tx)
    {
      if ((tx instanceof EJBException)) throw ((EJBException)tx);
      if ((tx instanceof ApplicationException)) throw ((ApplicationException)tx);
      if ((tx instanceof AuthorizationException)) throw ((AuthorizationException)tx);
      if ((tx instanceof ValidationException)) throw ((ValidationException)tx);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.loadReferenceData():" + EOL + StackTraceUtils.throwable2StackTrace(tx), tx);
    }

    return _result;
  }

  public static MethodDescriptor md_eo_flushObjectType_com_garderen_as_client_common_ref_ObjectTypeRef = null;

  /**
   * Flushes one object type, identified by ref, through the bean. It is the single-type
   * counterpart of flushAllContentTypes and also declares only ApplicationException.
   */
  public void flushObjectType(ObjectTypeRef ref) throws ApplicationException
  {
    Throwable tt = null;
    Throwable ab_tt = null;
    ContentTypeOps_xptb9c_Intf localIntf = null;
    InvocationWrapper localInvocationWrapper = null;
    int attempts = 0;

    MethodDescriptor md = md_eo_flushObjectType_com_garderen_as_client_common_ref_ObjectTypeRef;
    localInvocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { ref }));
    boolean retry;
    do
    {
      localIntf = (ContentTypeOps_xptb9c_Intf)localInvocationWrapper.getBean();
      int securityState = localIntf.__WL_getMethodState();
      WLSessionEJBContext localEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localIntf);
        localIntf.__WL_setMethodState(128);

        localEJBContext = (WLSessionEJBContext)localIntf.__WL_getEJBContext();
        localEJBContext.setBusinessInterfaceClass(bIClass);
        localIntf.flushObjectType(ref);
      }
      catch (Throwable tx)
      {
        tt = tx;
      }
      finally
      {
        if (localEJBContext != null) localEJBContext.setBusinessInterfaceClass(null);
        localIntf.__WL_setMethodState(securityState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, tt);
      }
      catch (Throwable tx)
      {
        tt = tx;
        retry = false;
      }
    }
    while (retry);

    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, tt);
    }
    catch (Exception tx)
    {
      if ((tx instanceof EJBException)) throw ((EJBException)tx);
      if ((tx instanceof ApplicationException)) throw ((ApplicationException)tx);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.flushObjectType():" + EOL + StackTraceUtils.throwable2StackTrace(tx), tx);
    }
  }

  public static MethodDescriptor md_eo_getAllCapabilities = null;

  /**
   * Returns all capabilities from the bean. Like getNewCapabilities it declares no checked
   * exceptions, so after EJBException every Exception out of cleanup is wrapped.
   */
  public Capability[] getAllCapabilities()
  {
    Throwable tt = null;
    Throwable ab_tt = null;
    ContentTypeOps_xptb9c_Intf localIntf = null;
    InvocationWrapper localInvocationWrapper = null;
    int attempts = 0;

    MethodDescriptor md = md_eo_getAllCapabilities;
    // Another empty argument array, as for the other parameterless methods.
    localInvocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[0]));
    Capability[] _result = null;
    boolean retry;
    do
    {
      localIntf = (ContentTypeOps_xptb9c_Intf)localInvocationWrapper.getBean();
      int securityState = localIntf.__WL_getMethodState();
      WLSessionEJBContext localEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localIntf);
        localIntf.__WL_setMethodState(128);

        localEJBContext = (WLSessionEJBContext)localIntf.__WL_getEJBContext();
        localEJBContext.setBusinessInterfaceClass(bIClass);
        _result = localIntf.getAllCapabilities();
      }
      catch (Throwable tx)
      {
        tt = tx;
      }
      finally
      {
        if (localEJBContext != null) localEJBContext.setBusinessInterfaceClass(null);
        localIntf.__WL_setMethodState(securityState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, tt);
      }
      catch (Throwable tx)
      {
        tt = tx;
        retry = false;
      }
    }
    while (retry);

    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, tt);
    }
    catch (Exception tx)
    {
      if ((tx instanceof EJBException)) throw ((EJBException)tx);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.getAllCapabilities():" + EOL + StackTraceUtils.throwable2StackTrace(tx), tx);
    }

    return _result;
  }

  public static MethodDescriptor md_eo_hasReferences_com_garderen_as_client_common_ref_ManagedObjectVCMRef = null;

  /**
   * Returns the bean's boolean answer for ref and declares all three checked exceptions. As with
   * isReferenced, a real false and the false default look the same to the caller.
   */
  public boolean hasReferences(ManagedObjectVCMRef ref) throws ApplicationException, AuthorizationException, ValidationException
  {
    Throwable tt = null;
    Throwable ab_tt = null;
    ContentTypeOps_xptb9c_Intf localIntf = null;
    InvocationWrapper localInvocationWrapper = null;
    int attempts = 0;

    MethodDescriptor md = md_eo_hasReferences_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    localInvocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { ref }));
    boolean _result = false;
    boolean retry;
    do
    {
      localIntf = (ContentTypeOps_xptb9c_Intf)localInvocationWrapper.getBean();
      int securityState = localIntf.__WL_getMethodState();
      WLSessionEJBContext localEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localIntf);
        localIntf.__WL_setMethodState(128);

        localEJBContext = (WLSessionEJBContext)localIntf.__WL_getEJBContext();
        localEJBContext.setBusinessInterfaceClass(bIClass);
        _result = localIntf.hasReferences(ref);
      }
      catch (Throwable tx)
      {
        tt = tx;
      }
      finally
      {
        if (localEJBContext != null) localEJBContext.setBusinessInterfaceClass(null);
        localIntf.__WL_setMethodState(securityState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, tt);
      }
      catch (Throwable tx)
      {
        tt = tx;
        retry = false;
      }
    }
    while (retry);

    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, tt);
    }
    catch (Exception tx)
    {
      if ((tx instanceof EJBException)) throw ((EJBException)tx);
      if ((tx instanceof ApplicationException)) throw ((ApplicationException)tx);
      if ((tx instanceof AuthorizationException)) throw ((AuthorizationException)tx);
      if ((tx instanceof ValidationException)) throw ((ValidationException)tx);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.hasReferences():" + EOL + StackTraceUtils.throwable2StackTrace(tx), tx);
    }

    return _result;
  }

  public static MethodDescriptor md_eo_asManagedObjectRef_com_garderen_as_client_common_ref_ManagedObjectVCMRef = null;

  /**
   * Converts a ManagedObjectVCMRef to a ManagedObjectRef through the bean, while
   * asManagedObjectVCMRef converts the other way. Each conversion is a full invocation with its
   * own pre-invoke, retry loop and cleanup.
   */
  public ManagedObjectRef asManagedObjectRef(ManagedObjectVCMRef ref) throws ApplicationException, AuthorizationException, ValidationException
  {
    Throwable tt = null;
    Throwable ab_tt = null;
    ContentTypeOps_xptb9c_Intf localIntf = null;
    InvocationWrapper localInvocationWrapper = null;
    int attempts = 0;

    MethodDescriptor md = md_eo_asManagedObjectRef_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    localInvocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { ref }));
    ManagedObjectRef _result = null;
    boolean retry;
    do
    {
      localIntf = (ContentTypeOps_xptb9c_Intf)localInvocationWrapper.getBean();
      int securityState = localIntf.__WL_getMethodState();
      WLSessionEJBContext localEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localIntf);
        localIntf.__WL_setMethodState(128);

        localEJBContext = (WLSessionEJBContext)localIntf.__WL_getEJBContext();
        localEJBContext.setBusinessInterfaceClass(bIClass);
        _result = localIntf.asManagedObjectRef(ref);
      }
      catch (Throwable tx)
      {
        tt = tx;
      }
      finally
      {
        if (localEJBContext != null) localEJBContext.setBusinessInterfaceClass(null);
        localIntf.__WL_setMethodState(securityState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, tt);
      }
      catch (Throwable tx)
      {
        tt = tx;
        retry = false;
      }
    }
    while (retry);

    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, tt);
    }
    catch (Exception tx)
    {
      if ((tx instanceof EJBException)) throw ((EJBException)tx);
      if ((tx instanceof ApplicationException)) throw ((ApplicationException)tx);
      if ((tx instanceof AuthorizationException)) throw ((AuthorizationException)tx);
      if ((tx instanceof ValidationException)) throw ((ValidationException)tx);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.asManagedObjectRef():" + EOL + StackTraceUtils.throwable2StackTrace(tx), tx);
    }

    return _result;
  }

  public static MethodDescriptor md_eo_filterRefsForCurrentStage_Acom_vignette_as_client_common_ref_ManagedObjectRef = null;

  /**
   * Passes an array of ManagedObjectRefs to the bean and returns the array the bean gives back.
   * Nothing in this method reads or changes the elements of either array.
   */
  public ManagedObjectRef[] filterRefsForCurrentStage(ManagedObjectRef[] refs) throws ApplicationException, AuthorizationException, ValidationException
  {
    Throwable tt = null;
    Throwable ab_tt = null;
    ContentTypeOps_xptb9c_Intf localIntf = null;
    InvocationWrapper localInvocationWrapper = null;
    int attempts = 0;

    MethodDescriptor md = md_eo_filterRefsForCurrentStage_Acom_vignette_as_client_common_ref_ManagedObjectRef;
    localInvocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { refs }));
    ManagedObjectRef[] _result = null;
    boolean retry;
    do
    {
      localIntf = (ContentTypeOps_xptb9c_Intf)localInvocationWrapper.getBean();
      int securityState = localIntf.__WL_getMethodState();
      WLSessionEJBContext localEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localIntf);
        localIntf.__WL_setMethodState(128);

        localEJBContext = (WLSessionEJBContext)localIntf.__WL_getEJBContext();
        localEJBContext.setBusinessInterfaceClass(bIClass);
        _result = localIntf.filterRefsForCurrentStage(refs);
      }
      catch (Throwable tx)
      {
        tt = tx;
      }
      finally
      {
        if (localEJBContext != null) localEJBContext.setBusinessInterfaceClass(null);
        localIntf.__WL_setMethodState(securityState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, tt);
      }
      catch (Throwable tx)
      {
        tt = tx;
        retry = false;
      }
    }
    while (retry);

    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, tt);
    }
    catch (Exception tx)
    {
      if ((tx instanceof EJBException)) throw ((EJBException)tx);
      if ((tx instanceof ApplicationException)) throw ((ApplicationException)tx);
      if ((tx instanceof AuthorizationException)) throw ((AuthorizationException)tx);
      if ((tx instanceof ValidationException)) throw ((ValidationException)tx);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.filterRefsForCurrentStage():" + EOL + StackTraceUtils.throwable2StackTrace(tx), tx);
    }

    return _result;
  }

  public static MethodDescriptor md_eo_getReferredManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef = null;

  /**
   * Same parameter type, result type and exception rules as getReferringManagedObjects, but it
   * uses its own descriptor and bean method.
   */
  public ManagedObjectVCMRef[] getReferredManagedObjects(ManagedObjectVCMRef ref) throws ApplicationException, AuthorizationException, ValidationException
  {
    Throwable tt = null;
    Throwable ab_tt = null;
    ContentTypeOps_xptb9c_Intf localIntf = null;
    InvocationWrapper localInvocationWrapper = null;
    int attempts = 0;

    MethodDescriptor md = md_eo_getReferredManagedObjects_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    localInvocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { ref }));
    ManagedObjectVCMRef[] _result = null;
    boolean retry;
    do
    {
      localIntf = (ContentTypeOps_xptb9c_Intf)localInvocationWrapper.getBean();
      int securityState = localIntf.__WL_getMethodState();
      WLSessionEJBContext localEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localIntf);
        localIntf.__WL_setMethodState(128);

        localEJBContext = (WLSessionEJBContext)localIntf.__WL_getEJBContext();
        localEJBContext.setBusinessInterfaceClass(bIClass);
        _result = localIntf.getReferredManagedObjects(ref);
      }
      catch (Throwable tx)
      {
        tt = tx;
      }
      finally
      {
        if (localEJBContext != null) localEJBContext.setBusinessInterfaceClass(null);
        localIntf.__WL_setMethodState(securityState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, tt);
      }
      catch (Throwable tx)
      {
        tt = tx;
        retry = false;
      }
    }
    while (retry);

    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, tt);
    }
    catch (Exception tx)
    {
      if ((tx instanceof EJBException)) throw ((EJBException)tx);
      if ((tx instanceof ApplicationException)) throw ((ApplicationException)tx);
      if ((tx instanceof AuthorizationException)) throw ((AuthorizationException)tx);
      if ((tx instanceof ValidationException)) throw ((ValidationException)tx);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.getReferredManagedObjects():" + EOL + StackTraceUtils.throwable2StackTrace(tx), tx);
    }

    return _result;
  }

  public static MethodDescriptor md_eo_exportXML_com_garderen_as_client_javabean_ManagedObjectcom_vignette_as_client_javabean_IExportXMLControl = null;

  /**
   * Exports object as XML under control and returns a StreamOps from the bean, whereas
   * exportXMLLocal takes a Writer and returns nothing. The argument array is { object, control }.
   */
  public StreamOps exportXML(ManagedObject object, IExportXMLControl control) throws ApplicationException, AuthorizationException, ValidationException
  {
    Throwable tt = null;
    Throwable ab_tt = null;
    ContentTypeOps_xptb9c_Intf localIntf = null;
    InvocationWrapper localInvocationWrapper = null;
    int attempts = 0;

    MethodDescriptor md = md_eo_exportXML_com_garderen_as_client_javabean_ManagedObjectcom_vignette_as_client_javabean_IExportXMLControl;
    localInvocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { object, control }));
    StreamOps _result = null;
    boolean retry;
    do
    {
      localIntf = (ContentTypeOps_xptb9c_Intf)localInvocationWrapper.getBean();
      int securityState = localIntf.__WL_getMethodState();
      WLSessionEJBContext localEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localIntf);
        localIntf.__WL_setMethodState(128);

        localEJBContext = (WLSessionEJBContext)localIntf.__WL_getEJBContext();
        localEJBContext.setBusinessInterfaceClass(bIClass);
        _result = localIntf.exportXML(object, control);
      }
      catch (Throwable tx)
      {
        tt = tx;
      }
      finally
      {
        if (localEJBContext != null) localEJBContext.setBusinessInterfaceClass(null);
        localIntf.__WL_setMethodState(securityState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, tt);
      }
      catch (Throwable tx)
      {
        tt = tx;
        retry = false;
      }
    }
    while (retry);

    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, tt);
    }
    catch (Exception tx)
    {
      if ((tx instanceof EJBException)) throw ((EJBException)tx);
      if ((tx instanceof ApplicationException)) throw ((ApplicationException)tx);
      if ((tx instanceof AuthorizationException)) throw ((AuthorizationException)tx);
      if ((tx instanceof ValidationException)) throw ((ValidationException)tx);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.exportXML():" + EOL + StackTraceUtils.throwable2StackTrace(tx), tx);
    }

    return _result;
  }

  public static MethodDescriptor md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters = null;

  /**
   * Array lookup with RequestParameters. The handler sees two elements, the whole refs array and
   * params, so a call with 3 refs still gives an argument array of length 2.
   */
  public IPagingList findByContentManagementIds(ManagedObjectVCMRef[] refs, RequestParameters params) throws ApplicationException, ValidationException
  {
    Throwable tt = null;
    Throwable ab_tt = null;
    ContentTypeOps_xptb9c_Intf localIntf = null;
    InvocationWrapper localInvocationWrapper = null;
    int attempts = 0;

    MethodDescriptor md = md_eo_findByContentManagementIds_Acom_vignette_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;
    localInvocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { refs, params }));
    IPagingList _result = null;
    boolean retry;
    do
    {
      localIntf = (ContentTypeOps_xptb9c_Intf)localInvocationWrapper.getBean();
      int securityState = localIntf.__WL_getMethodState();
      WLSessionEJBContext localEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localIntf);
        localIntf.__WL_setMethodState(128);

        localEJBContext = (WLSessionEJBContext)localIntf.__WL_getEJBContext();
        localEJBContext.setBusinessInterfaceClass(bIClass);
        _result = localIntf.findByContentManagementIds(refs, params);
      }
      catch (Throwable tx)
      {
        tt = tx;
      }
      finally
      {
        if (localEJBContext != null) localEJBContext.setBusinessInterfaceClass(null);
        localIntf.__WL_setMethodState(securityState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, tt);
      }
      catch (Throwable tx)
      {
        tt = tx;
        retry = false;
      }
    }
    while (retry);

    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, tt);
    }
    catch (Exception tx)
    {
      if ((tx instanceof EJBException)) throw ((EJBException)tx);
      if ((tx instanceof ApplicationException)) throw ((ApplicationException)tx);
      if ((tx instanceof ValidationException)) throw ((ValidationException)tx);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.findByContentManagementIds():" + EOL + StackTraceUtils.throwable2StackTrace(tx), tx);
    }

    return _result;
  }

  public static MethodDescriptor md_eo_getRecordSourceXML_com_garderen_as_client_common_ObjectTypeData = null;

  /**
   * Overload of getRecordSourceXML that starts from ObjectTypeData instead of a ManagedObjectRef.
   * It has the same result type, the same two declared checked exceptions and the same
   * getRecordSourceXML() message prefix.
   */
  public String getRecordSourceXML(ObjectTypeData data) throws ApplicationException, ValidationException
  {
    Throwable tt = null;
    Throwable ab_tt = null;
    ContentTypeOps_xptb9c_Intf localIntf = null;
    InvocationWrapper localInvocationWrapper = null;
    int attempts = 0;

    MethodDescriptor md = md_eo_getRecordSourceXML_com_garderen_as_client_common_ObjectTypeData;
    localInvocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { data }));
    String _result = null;
    boolean retry;
    do
    {
      localIntf = (ContentTypeOps_xptb9c_Intf)localInvocationWrapper.getBean();
      int securityState = localIntf.__WL_getMethodState();
      WLSessionEJBContext localEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localIntf);
        localIntf.__WL_setMethodState(128);

        localEJBContext = (WLSessionEJBContext)localIntf.__WL_getEJBContext();
        localEJBContext.setBusinessInterfaceClass(bIClass);
        _result = localIntf.getRecordSourceXML(data);
      }
      catch (Throwable tx)
      {
        tt = tx;
      }
      finally
      {
        if (localEJBContext != null) localEJBContext.setBusinessInterfaceClass(null);
        localIntf.__WL_setMethodState(securityState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, tt);
      }
      catch (Throwable tx)
      {
        tt = tx;
        retry = false;
      }
    }
    while (retry);

    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, tt);
    }
    catch (Exception tx)
    {
      if ((tx instanceof EJBException)) throw ((EJBException)tx);
      if ((tx instanceof ApplicationException)) throw ((ApplicationException)tx);
      if ((tx instanceof ValidationException)) throw ((ValidationException)tx);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.getRecordSourceXML():" + EOL + StackTraceUtils.throwable2StackTrace(tx), tx);
    }

    return _result;
  }

  public static MethodDescriptor md_eo_findAllWhoReferToMe_com_garderen_as_client_javabean_ContentType = null;

  /**
   * Returns ContentTypes from the bean for the given type. It shares its parameter and result
   * types with findAllReferencedTypes but uses its own descriptor.
   */
  public ContentType[] findAllWhoReferToMe(ContentType type) throws ApplicationException, ValidationException
  {
    Throwable tt = null;
    Throwable ab_tt = null;
    ContentTypeOps_xptb9c_Intf localIntf = null;
    InvocationWrapper localInvocationWrapper = null;
    int attempts = 0;

    MethodDescriptor md = md_eo_findAllWhoReferToMe_com_garderen_as_client_javabean_ContentType;
    localInvocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { type }));
    ContentType[] _result = null;
    boolean retry;
    do
    {
      localIntf = (ContentTypeOps_xptb9c_Intf)localInvocationWrapper.getBean();
      int securityState = localIntf.__WL_getMethodState();
      WLSessionEJBContext localEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localIntf);
        localIntf.__WL_setMethodState(128);

        localEJBContext = (WLSessionEJBContext)localIntf.__WL_getEJBContext();
        localEJBContext.setBusinessInterfaceClass(bIClass);
        _result = localIntf.findAllWhoReferToMe(type);
      }
      catch (Throwable tx)
      {
        tt = tx;
      }
      finally
      {
        if (localEJBContext != null) localEJBContext.setBusinessInterfaceClass(null);
        localIntf.__WL_setMethodState(securityState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, tt);
      }
      catch (Throwable tx)
      {
        tt = tx;
        retry = false;
      }
    }
    while (retry);

    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, tt);
    }
    catch (Exception tx)
    {
      if ((tx instanceof EJBException)) throw ((EJBException)tx);
      if ((tx instanceof ApplicationException)) throw ((ApplicationException)tx);
      if ((tx instanceof ValidationException)) throw ((ValidationException)tx);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.findAllWhoReferToMe():" + EOL + StackTraceUtils.throwable2StackTrace(tx), tx);
    }

    return _result;
  }

  public static MethodDescriptor md_eo_asManagedObjectVCMRef_com_garderen_as_client_common_ref_ManagedObjectRef = null;

  /**
   * Converts from ManagedObjectRef to ManagedObjectVCMRef, the reverse of asManagedObjectRef, and
   * passes all three checked exceptions through.
   */
  public ManagedObjectVCMRef asManagedObjectVCMRef(ManagedObjectRef ref) throws ApplicationException, AuthorizationException, ValidationException
  {
    Throwable tt = null;
    Throwable ab_tt = null;
    ContentTypeOps_xptb9c_Intf localIntf = null;
    InvocationWrapper localInvocationWrapper = null;
    int attempts = 0;

    MethodDescriptor md = md_eo_asManagedObjectVCMRef_com_garderen_as_client_common_ref_ManagedObjectRef;
    localInvocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { ref }));
    ManagedObjectVCMRef _result = null;
    boolean retry;
    do
    {
      localIntf = (ContentTypeOps_xptb9c_Intf)localInvocationWrapper.getBean();
      int securityState = localIntf.__WL_getMethodState();
      WLSessionEJBContext localEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localIntf);
        localIntf.__WL_setMethodState(128);

        localEJBContext = (WLSessionEJBContext)localIntf.__WL_getEJBContext();
        localEJBContext.setBusinessInterfaceClass(bIClass);
        _result = localIntf.asManagedObjectVCMRef(ref);
      }
      catch (Throwable tx)
      {
        tt = tx;
      }
      finally
      {
        if (localEJBContext != null) localEJBContext.setBusinessInterfaceClass(null);
        localIntf.__WL_setMethodState(securityState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, tt);
      }
      catch (Throwable tx)
      {
        tt = tx;
        retry = false;
      }
    }
    while (retry);

    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, tt);
    }
    catch (Exception tx)
    {
      if ((tx instanceof EJBException)) throw ((EJBException)tx);
      if ((tx instanceof ApplicationException)) throw ((ApplicationException)tx);
      if ((tx instanceof AuthorizationException)) throw ((AuthorizationException)tx);
      if ((tx instanceof ValidationException)) throw ((ValidationException)tx);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.asManagedObjectVCMRef():" + EOL + StackTraceUtils.throwable2StackTrace(tx), tx);
    }

    return _result;
  }

  public static MethodDescriptor md_eo_commit_com_garderen_as_client_javabean_ManagedObject = null;

  /**
   * Commits object through the bean and returns the ManagedObject the bean hands back. If the
   * retry check asks for another pass, the bean's commit is called again with the same object
   * reference within this single call.
   */
  public ManagedObject commit(ManagedObject object) throws ApplicationException, AuthorizationException, ValidationException
  {
    Throwable tt = null;
    Throwable ab_tt = null;
    ContentTypeOps_xptb9c_Intf localIntf = null;
    InvocationWrapper localInvocationWrapper = null;
    int attempts = 0;

    MethodDescriptor md = md_eo_commit_com_garderen_as_client_javabean_ManagedObject;
    localInvocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { object }));
    ManagedObject _result = null;
    boolean retry;
    do
    {
      localIntf = (ContentTypeOps_xptb9c_Intf)localInvocationWrapper.getBean();
      int securityState = localIntf.__WL_getMethodState();
      WLSessionEJBContext localEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localIntf);
        localIntf.__WL_setMethodState(128);

        localEJBContext = (WLSessionEJBContext)localIntf.__WL_getEJBContext();
        localEJBContext.setBusinessInterfaceClass(bIClass);
        _result = localIntf.commit(object);
      }
      catch (Throwable tx)
      {
        tt = tx;
      }
      finally
      {
        if (localEJBContext != null) localEJBContext.setBusinessInterfaceClass(null);
        localIntf.__WL_setMethodState(securityState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, tt);
      }
      catch (Throwable tx)
      {
        tt = tx;
        retry = false;
      }
    }
    while (retry);

    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, tt);
    }
    catch (Exception tx)
    {
      if ((tx instanceof EJBException)) throw ((EJBException)tx);
      if ((tx instanceof ApplicationException)) throw ((ApplicationException)tx);
      if ((tx instanceof AuthorizationException)) throw ((AuthorizationException)tx);
      if ((tx instanceof ValidationException)) throw ((ValidationException)tx);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.commit():" + EOL + StackTraceUtils.throwable2StackTrace(tx), tx);
    }

    return _result;
  }

  public static MethodDescriptor md_eo_findAll_com_garderen_as_client_common_RequestParameters = null;

  /**
   * findAll with RequestParameters. Its argument array is { params }, against the empty array of
   * findAll().
   */
  public IPagingList findAll(RequestParameters params) throws ApplicationException, ValidationException
  {
    Throwable tt = null;
    Throwable ab_tt = null;
    ContentTypeOps_xptb9c_Intf localIntf = null;
    InvocationWrapper localInvocationWrapper = null;
    int attempts = 0;

    MethodDescriptor md = md_eo_findAll_com_garderen_as_client_common_RequestParameters;
    localInvocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { params }));
    IPagingList _result = null;
    boolean retry;
    do
    {
      localIntf = (ContentTypeOps_xptb9c_Intf)localInvocationWrapper.getBean();
      int securityState = localIntf.__WL_getMethodState();
      WLSessionEJBContext localEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localIntf);
        localIntf.__WL_setMethodState(128);

        localEJBContext = (WLSessionEJBContext)localIntf.__WL_getEJBContext();
        localEJBContext.setBusinessInterfaceClass(bIClass);
        _result = localIntf.findAll(params);
      }
      catch (Throwable tx)
      {
        tt = tx;
      }
      finally
      {
        if (localEJBContext != null) localEJBContext.setBusinessInterfaceClass(null);
        localIntf.__WL_setMethodState(securityState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, tt);
      }
      catch (Throwable tx)
      {
        tt = tx;
        retry = false;
      }
    }
    while (retry);

    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, tt);
    }
    catch (Exception tx)
    {
      if ((tx instanceof EJBException)) throw ((EJBException)tx);
      if ((tx instanceof ApplicationException)) throw ((ApplicationException)tx);
      if ((tx instanceof ValidationException)) throw ((ValidationException)tx);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.findAll():" + EOL + StackTraceUtils.throwable2StackTrace(tx), tx);
    }

    return _result;
  }

  public static MethodDescriptor md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefSb = null;

  /**
   * Imports from an XML string together with a boolean flag, and returns the ManagedObject the
   * bean produced.
   */
  public ManagedObject importXML(ObjectTypeRef ref, String xml, boolean flag) throws ApplicationException, AuthorizationException, ValidationException
  {
    Throwable tt = null;
    Throwable ab_tt = null;
    ContentTypeOps_xptb9c_Intf localIntf = null;
    InvocationWrapper localInvocationWrapper = null;
    int attempts = 0;

    MethodDescriptor md = md_eo_importXML_com_garderen_as_client_common_ref_ObjectTypeRefSb;
    // An Object[] cannot hold a primitive, so flag is boxed with new Boolean(flag). For flag =
    // true, the third element equals Boolean.TRUE but is a distinct object. The bean still
    // receives the primitive.
    localInvocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { ref, xml, new Boolean(flag) }));
    ManagedObject _result = null;
    boolean retry;
    do
    {
      localIntf = (ContentTypeOps_xptb9c_Intf)localInvocationWrapper.getBean();
      int securityState = localIntf.__WL_getMethodState();
      WLSessionEJBContext localEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localIntf);
        localIntf.__WL_setMethodState(128);

        localEJBContext = (WLSessionEJBContext)localIntf.__WL_getEJBContext();
        localEJBContext.setBusinessInterfaceClass(bIClass);
        _result = localIntf.importXML(ref, xml, flag);
      }
      catch (Throwable tx)
      {
        tt = tx;
      }
      finally
      {
        if (localEJBContext != null) localEJBContext.setBusinessInterfaceClass(null);
        localIntf.__WL_setMethodState(securityState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, tt);
      }
      catch (Throwable tx)
      {
        tt = tx;
        retry = false;
      }
    }
    while (retry);

    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, tt);
    }
    catch (Exception tx)
    {
      if ((tx instanceof EJBException)) throw ((EJBException)tx);
      if ((tx instanceof ApplicationException)) throw ((ApplicationException)tx);
      if ((tx instanceof AuthorizationException)) throw ((AuthorizationException)tx);
      if ((tx instanceof ValidationException)) throw ((ValidationException)tx);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.importXML():" + EOL + StackTraceUtils.throwable2StackTrace(tx), tx);
    }

    return _result;
  }

  public static MethodDescriptor md_eo_importXMLLocal_com_garderen_as_client_common_ref_ObjectTypeRefjava_io_Readercom_vignette_as_client_javabean_IImportXMLControl = null;

  /**
   * Imports from a Reader supplied by the caller, under control, and returns the bean's
   * ManagedObject. It is the Reader counterpart of the StreamOps importXML.
   */
  public ManagedObject importXMLLocal(ObjectTypeRef ref, Reader reader, IImportXMLControl control) throws ApplicationException, AuthorizationException, ValidationException
  {
    Throwable tt = null;
    Throwable ab_tt = null;
    ContentTypeOps_xptb9c_Intf localIntf = null;
    InvocationWrapper localInvocationWrapper = null;
    int attempts = 0;

    MethodDescriptor md = md_eo_importXMLLocal_com_garderen_as_client_common_ref_ObjectTypeRefjava_io_Readercom_vignette_as_client_javabean_IImportXMLControl;
    localInvocationWrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { ref, reader, control }));
    ManagedObject _result = null;
    boolean retry;
    do
    {
      localIntf = (ContentTypeOps_xptb9c_Intf)localInvocationWrapper.getBean();
      int securityState = localIntf.__WL_getMethodState();
      WLSessionEJBContext localEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localIntf);
        localIntf.__WL_setMethodState(128);

        localEJBContext = (WLSessionEJBContext)localIntf.__WL_getEJBContext();
        localEJBContext.setBusinessInterfaceClass(bIClass);
        // On a retry pass the same Reader is passed again. This method neither reopens nor resets
        // it.
        _result = localIntf.importXMLLocal(ref, reader, control);
      }
      catch (Throwable tx)
      {
        tt = tx;
      }
      finally
      {
        if (localEJBContext != null) localEJBContext.setBusinessInterfaceClass(null);
        localIntf.__WL_setMethodState(securityState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(localInvocationWrapper, tt);
      }
      catch (Throwable tx)
      {
        tt = tx;
        retry = false;
      }
    }
    while (retry);

    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, tt);
    }
    catch (Exception tx)
    {
      if ((tx instanceof EJBException)) throw ((EJBException)tx);
      if ((tx instanceof ApplicationException)) throw ((ApplicationException)tx);
      if ((tx instanceof AuthorizationException)) throw ((AuthorizationException)tx);
      if ((tx instanceof ValidationException)) throw ((ValidationException)tx);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.cm.ContentTypeOpsLogic.importXMLLocal():" + EOL + StackTraceUtils.throwable2StackTrace(tx), tx);
    }

    return _result;
  }

  /**
   * Java serialization calls this private hook when an instance is written to an
   * ObjectOutputStream. Throwing EJBException, an unchecked exception, aborts the write even
   * though the class is Serializable.
   */
  private void writeObject(ObjectOutputStream objectoutputstream)
    throws IOException
  {
    throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
  }

  /**
   * Matching hook for ObjectInputStream. Any attempt to read an instance ends with the same
   * EJBException, so the stream yields no usable object.
   */
  private void readObject(ObjectInputStream objectinputstream)
    throws IOException, ClassNotFoundException
  {
    throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
  }
}
