/*
 * Routes each call on the local content-type map operations interface through the EJB container to
 * a bean instance and back. Every public method follows the same path. __WL_preInvoke returns an
 * InvocationWrapper that holds the bean. The bean call runs between pushBean and popBean, with the
 * bean's method state and business interface class set for the call and restored afterwards. Any
 * Throwable is held rather than thrown. __WL_postInvokeTxRetry then decides whether to run the
 * call again, and __WL_postInvokeCleanup ends the invocation. Only EJBException and each method's
 * declared checked exceptions come out of cleanup as they are. Java serialization of the object is
 * refused.
 */
package com.garderen.as.server.logic.search;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.AutonomyContentTypeMapChangeData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.ejb.pluggable.IAutonomyContentTypeMapOpsLocal;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.UnmanagedObject;
import com.garderen.as.client.javabean.pluggable.AutonomyContentTypeMap;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Hashtable;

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
 * Local object for IAutonomyContentTypeMapOpsLocal. It declares no instance fields, so the only
 * data its methods share are the static descriptors and bIClass at the end; everything tied to one
 * call lives in locals. Serializable is implemented only so that writeObject and readObject below
 * can refuse serialization.
 */
public final class AutonomyContentTypeMapOps_3ltf32_IAutonomyContentTypeMapOpsLocalImpl extends StatelessLocalObject implements IAutonomyContentTypeMapOpsLocal, PlatformConstants, Serializable {
  /**
   * Runs removeByContentManagementId on the bean inside a container invocation and returns
   * nothing. From cleanup, EJBException and the three declared checked exceptions pass through
   * unchanged; any other Exception is wrapped.
   */
  public void removeByContentManagementId(ManagedObjectVCMRef aManagedObjectVCMRef) throws ApplicationException, ValidationException, AuthorizationException {
    // Declared before the loop so that the cleanup step after the loop can use the same wrapper
    // that every pass used.
    InvocationWrapper invocationWrapper = null;
    // Holds the failure from the bean, or from the retry check, instead of throwing it. This lets
    // the restore steps and cleanup run first; cleanup then decides what reaches the caller.
    Throwable throwable = null;
    // Despite its name, true from __WL_postInvokeTxRetry sends control back for another bean call,
    // and false ends the loop.
    boolean success = false;
    // Picks this method's static descriptor. This class never writes the field, so it has to hold
    // a descriptor before the first call.
    MethodDescriptor methodDescriptor = md_eo_removeByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    // Bundles the descriptor with the caller's argument for the container, in declaration order.
    EJBContextHandler ejbContextHandler = new EJBContextHandler(methodDescriptor, new Object[] {aManagedObjectVCMRef});
    // Starts the invocation. The wrapper it returns supplies the bean on every pass and is handed
    // to both post-invoke steps.
    invocationWrapper = super.__WL_preInvoke(methodDescriptor, ejbContextHandler);
    int __idx = 0;
    // The body runs at least once, and again only while the retry check returns true. Example: the
    // check returns true and then false, so the bean method runs twice on the same wrapper.
    do {
      // The bean is read from the wrapper on every pass rather than once before the loop, so a
      // repeated pass calls whatever bean the wrapper holds at that moment.
      AutonomyContentTypeMapOps_3ltf32_Intf __wl_bean = (AutonomyContentTypeMapOps_3ltf32_Intf)invocationWrapper.getBean();
      Object __wl_ejbContext = null;
      // Saves the bean's current method state so the finally block can put it back whatever the
      // call does.
      int __wl_methState = __wl_bean.__WL_getMethodState();
      try {
        // The bean is pushed before the call and popped in finally, so the helper's bean stack
        // stays balanced even when the bean or the context calls throw.
        AllowedMethodsHelper.pushBean(__wl_bean);
        // The business method runs with method state 128. The value saved just above is restored
        // in finally.
        __wl_bean.__WL_setMethodState(128);
        // Fetches the context and sets the business interface class on it for the length of the
        // call. If fetching the context throws, the variable stays null, and the finally block
        // skips the reset but still restores the state and pops the bean.
        __wl_ejbContext = __wl_bean.__WL_getEJBContext();
        ((WLSessionEJBContext)__wl_ejbContext).setBusinessInterfaceClass(bIClass);
        // Hands the work to the bean with the caller's reference unchanged; this wrapper adds no
        // checks of its own.
        __wl_bean.removeByContentManagementId(aManagedObjectVCMRef);
      } catch (Throwable t) {
        // Catches every Throwable, Errors included, so nothing skips the restore steps or the
        // retry check.
        throwable = t;
      } finally {
        // Undoes the call setup: clears the interface class to null, restores the saved method
        // state, then pops the bean.
        if (__wl_ejbContext != null) {
          ((WLSessionEJBContext)__wl_ejbContext).setBusinessInterfaceClass(null);
        }
        __wl_bean.__WL_setMethodState(__wl_methState);
        AllowedMethodsHelper.popBean();
      }

      try {
        // Passes the held failure, or null when the bean returned normally, to the container,
        // which answers whether to repeat the call.
        success = super.__WL_postInvokeTxRetry(invocationWrapper, throwable);
      } catch (Throwable t) {
        // A failure in the retry check ends the loop. It replaces any earlier bean failure as the
        // one handed to cleanup.
        success = false;
        throwable = t;
      }

    } while (success);

    try {
      // Ends the invocation with the last held failure. From here on, only what cleanup throws
      // reaches the caller.
      super.__WL_postInvokeCleanup(invocationWrapper, throwable);
    } catch (Exception e) {
      // Checked in order: EJBException first, then each declared checked exception, each rethrown
      // as its own type without wrapping.
      if (e instanceof EJBException) {
        throw (EJBException)e;
      }
      if (e instanceof ApplicationException) {
        throw (ApplicationException)e;
      }

      if (e instanceof ValidationException) {
        throw (ValidationException)e;
      }

      if (e instanceof AuthorizationException) {
        throw (AuthorizationException)e;
      }

      // Any other Exception is wrapped in an EJBException. Its message names the method, then EOL,
      // then the stack trace text. Errors are not caught by this block and leave cleanup
      // unchanged.
      throw new EJBException(
        "Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentTypeMapOpsLogic.removeByContentManagementId():"
          + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }

  /**
   * Same invocation path as removeByContentManagementId, but it forwards an object type reference
   * plus request parameters and returns the bean's map. AuthorizationException is not declared, so
   * cleanup throwing one ends up wrapped.
   */
  public AutonomyContentTypeMap findByObjectType(ObjectTypeRef aObjectTypeRef, RequestParameters aRequestParameters) throws ApplicationException, ValidationException {
    InvocationWrapper invocationWrapper = null;
    Throwable throwable = null;
    boolean success = false;
    MethodDescriptor methodDescriptor = md_eo_findByObjectType_com_garderen_as_client_common_ref_ObjectTypeRefcom_vignette_as_client_common_RequestParameters;
    // Both arguments go into the handler in parameter order: the reference first, then the request
    // parameters.
    EJBContextHandler ejbContextHandler = new EJBContextHandler(methodDescriptor, new Object[] {aObjectTypeRef, aRequestParameters});
    invocationWrapper = super.__WL_preInvoke(methodDescriptor, ejbContextHandler);
    // Declared outside the loop so the value from a pass survives to the return statement. It
    // stays null if no bean call returned normally.
    AutonomyContentTypeMap result = null;
    int __idx = 0;
    do {
      AutonomyContentTypeMapOps_3ltf32_Intf __wl_bean = (AutonomyContentTypeMapOps_3ltf32_Intf)invocationWrapper.getBean();
      Object __wl_ejbContext = null;
      int __wl_methState = __wl_bean.__WL_getMethodState();
      try {
        // The push, the state change and the context setup happen inside the try, so the finally
        // block undoes them even if the bean call fails.
        AllowedMethodsHelper.pushBean(__wl_bean);
        __wl_bean.__WL_setMethodState(128);
        __wl_ejbContext = __wl_bean.__WL_getEJBContext();
        ((WLSessionEJBContext)__wl_ejbContext).setBusinessInterfaceClass(bIClass);
        // A repeated pass overwrites result only when the bean returns normally. If that pass
        // throws, the value from the earlier pass is kept.
        result = __wl_bean.findByObjectType(aObjectTypeRef, aRequestParameters);
      } catch (Throwable t) {
        throwable = t;
      } finally {
        if (__wl_ejbContext != null) {
          ((WLSessionEJBContext)__wl_ejbContext).setBusinessInterfaceClass(null);
        }
        __wl_bean.__WL_setMethodState(__wl_methState);
        AllowedMethodsHelper.popBean();
      }

      try {
        // The result is not examined here; only the held failure influences whether the call is
        // repeated.
        success = super.__WL_postInvokeTxRetry(invocationWrapper, throwable);
      } catch (Throwable t) {
        // When the retry check throws, result keeps whatever the bean last returned. Cleanup then
        // sees the check's failure instead of the bean's.
        success = false;
        throwable = t;
      }

    } while (success);

    try {
      super.__WL_postInvokeCleanup(invocationWrapper, throwable);
    } catch (Exception e) {
      if (e instanceof EJBException) {
        throw (EJBException)e;
      }
      if (e instanceof ApplicationException) {
        throw (ApplicationException)e;
      }

      if (e instanceof ValidationException) {
        throw (ValidationException)e;
      }

      // Example: cleanup throwing an AuthorizationException falls through both checks above and is
      // wrapped here, because this method declares only ApplicationException and
      // ValidationException.
      throw new EJBException(
        "Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentTypeMapOpsLogic.findByObjectType():"
          + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }

    // Reached only when cleanup returns normally. The value is the one from the last bean call
    // that returned, or null.
    return result;
  }

  /**
   * Looks up a map by content management reference without request parameters. Its descriptor is
   * separate from the overload that takes parameters, so the container can tell the two apart.
   */
  public AutonomyContentTypeMap findByContentManagementId(ManagedObjectVCMRef aManagedObjectVCMRef) throws ApplicationException, ValidationException {
    InvocationWrapper invocationWrapper = null;
    Throwable throwable = null;
    boolean success = false;
    MethodDescriptor methodDescriptor = md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
    EJBContextHandler ejbContextHandler = new EJBContextHandler(methodDescriptor, new Object[] {aManagedObjectVCMRef});
    invocationWrapper = super.__WL_preInvoke(methodDescriptor, ejbContextHandler);
    // Starts as null, so a caller can get null when cleanup returns normally after a failed bean
    // call.
    AutonomyContentTypeMap result = null;
    int __idx = 0;
    do {
      // The cast assumes the wrapper's bean implements AutonomyContentTypeMapOps_3ltf32_Intf,
      // which supplies both the business methods and the method-state calls used here.
      AutonomyContentTypeMapOps_3ltf32_Intf __wl_bean = (AutonomyContentTypeMapOps_3ltf32_Intf)invocationWrapper.getBean();
      Object __wl_ejbContext = null;
      int __wl_methState = __wl_bean.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(__wl_bean);
        __wl_bean.__WL_setMethodState(128);
        __wl_ejbContext = __wl_bean.__WL_getEJBContext();
        ((WLSessionEJBContext)__wl_ejbContext).setBusinessInterfaceClass(bIClass);
        // Only the content management reference is forwarded; the bean receives no request
        // parameters on this path.
        result = __wl_bean.findByContentManagementId(aManagedObjectVCMRef);
      } catch (Throwable t) {
        throwable = t;
      } finally {
        if (__wl_ejbContext != null) {
          ((WLSessionEJBContext)__wl_ejbContext).setBusinessInterfaceClass(null);
        }
        __wl_bean.__WL_setMethodState(__wl_methState);
        AllowedMethodsHelper.popBean();
      }

      try {
        // Repeats the same retry step as the other methods. The loop reuses the same argument on
        // every pass.
        success = super.__WL_postInvokeTxRetry(invocationWrapper, throwable);
      } catch (Throwable t) {
        success = false;
        throwable = t;
      }

    } while (success);

    try {
      super.__WL_postInvokeCleanup(invocationWrapper, throwable);
    } catch (Exception e) {
      if (e instanceof EJBException) {
        throw (EJBException)e;
      }
      if (e instanceof ApplicationException) {
        throw (ApplicationException)e;
      }

      if (e instanceof ValidationException) {
        throw (ValidationException)e;
      }

      // ValidationException and ApplicationException keep their type. Anything else, such as an
      // AuthorizationException or an unchecked exception that is not an EJBException, is wrapped
      // here.
      throw new EJBException(
        "Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentTypeMapOpsLogic.findByContentManagementId():"
          + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }

    // Returns the bean's map from the last normal return, or null.
    return result;
  }

  /**
   * Removes entries by object type and returns nothing. Like removeByContentManagementId, it lets
   * AuthorizationException pass through cleanup unchanged as well as the other declared
   * exceptions.
   */
  public void removeByObjectType(ObjectTypeRef aObjectTypeRef) throws ApplicationException, ValidationException, AuthorizationException {
    InvocationWrapper invocationWrapper = null;
    Throwable throwable = null;
    boolean success = false;
    MethodDescriptor methodDescriptor = md_eo_removeByObjectType_com_garderen_as_client_common_ref_ObjectTypeRef;
    // Single-argument handler: only the object type reference is recorded for the container.
    EJBContextHandler ejbContextHandler = new EJBContextHandler(methodDescriptor, new Object[] {aObjectTypeRef});
    invocationWrapper = super.__WL_preInvoke(methodDescriptor, ejbContextHandler);
    int __idx = 0;
    do {
      AutonomyContentTypeMapOps_3ltf32_Intf __wl_bean = (AutonomyContentTypeMapOps_3ltf32_Intf)invocationWrapper.getBean();
      Object __wl_ejbContext = null;
      // Each pass saves the state afresh, so a repeated pass restores to what the bean held at the
      // start of that pass.
      int __wl_methState = __wl_bean.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(__wl_bean);
        __wl_bean.__WL_setMethodState(128);
        __wl_ejbContext = __wl_bean.__WL_getEJBContext();
        ((WLSessionEJBContext)__wl_ejbContext).setBusinessInterfaceClass(bIClass);
        // Void call, so there is no result to keep across passes; a repeated pass simply runs the
        // removal again.
        __wl_bean.removeByObjectType(aObjectTypeRef);
      } catch (Throwable t) {
        throwable = t;
      } finally {
        if (__wl_ejbContext != null) {
          ((WLSessionEJBContext)__wl_ejbContext).setBusinessInterfaceClass(null);
        }
        __wl_bean.__WL_setMethodState(__wl_methState);
        AllowedMethodsHelper.popBean();
      }

      try {
        // With no result to return, whether the removal ran once or more depends only on what this
        // check answers.
        success = super.__WL_postInvokeTxRetry(invocationWrapper, throwable);
      } catch (Throwable t) {
        success = false;
        throwable = t;
      }

    } while (success);

    try {
      super.__WL_postInvokeCleanup(invocationWrapper, throwable);
    } catch (Exception e) {
      if (e instanceof EJBException) {
        throw (EJBException)e;
      }
      if (e instanceof ApplicationException) {
        throw (ApplicationException)e;
      }

      if (e instanceof ValidationException) {
        throw (ValidationException)e;
      }

      // AuthorizationException is declared here, so unlike the find methods it is not wrapped.
      if (e instanceof AuthorizationException) {
        throw (AuthorizationException)e;
      }

      // Every Exception type not listed above ends up here wrapped. The message text keeps the
      // original stack trace readable in logs.
      throw new EJBException(
        "Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentTypeMapOpsLogic.removeByObjectType():"
          + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }

  /**
   * Forwards an UnmanagedObject to the bean's commit and returns the object the bean hands back.
   * Its declared exceptions include AuthorizationException, so that type passes through cleanup
   * unchanged.
   */
  public UnmanagedObject commit(UnmanagedObject anUnmanagedObject) throws ApplicationException, AuthorizationException, ValidationException {
    InvocationWrapper invocationWrapper = null;
    Throwable throwable = null;
    boolean success = false;
    MethodDescriptor methodDescriptor = md_eo_commit_com_garderen_as_client_javabean_UnmanagedObject;
    // The object passed in is the one recorded in the handler; the handler holds it as given
    // rather than as a copy of its state.
    EJBContextHandler ejbContextHandler = new EJBContextHandler(methodDescriptor, new Object[] {anUnmanagedObject});
    invocationWrapper = super.__WL_preInvoke(methodDescriptor, ejbContextHandler);
    // Holds what the bean's commit returned. The caller gets this value, not necessarily the
    // object it passed in.
    UnmanagedObject result = null;
    int __idx = 0;
    do {
      AutonomyContentTypeMapOps_3ltf32_Intf __wl_bean = (AutonomyContentTypeMapOps_3ltf32_Intf)invocationWrapper.getBean();
      Object __wl_ejbContext = null;
      int __wl_methState = __wl_bean.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(__wl_bean);
        __wl_bean.__WL_setMethodState(128);
        __wl_ejbContext = __wl_bean.__WL_getEJBContext();
        ((WLSessionEJBContext)__wl_ejbContext).setBusinessInterfaceClass(bIClass);
        // If the loop runs twice, the bean sees the same object again, so anything the first
        // commit changed on that object is visible to the second pass.
        result = __wl_bean.commit(anUnmanagedObject);
      } catch (Throwable t) {
        throwable = t;
      } finally {
        if (__wl_ejbContext != null) {
          ((WLSessionEJBContext)__wl_ejbContext).setBusinessInterfaceClass(null);
        }
        __wl_bean.__WL_setMethodState(__wl_methState);
        AllowedMethodsHelper.popBean();
      }

      try {
        // The commit outcome is not looked at here; the container decides from the held failure
        // alone.
        success = super.__WL_postInvokeTxRetry(invocationWrapper, throwable);
      } catch (Throwable t) {
        success = false;
        throwable = t;
      }

    } while (success);

    try {
      super.__WL_postInvokeCleanup(invocationWrapper, throwable);
    } catch (Exception e) {
      if (e instanceof EJBException) {
        throw (EJBException)e;
      }
      if (e instanceof ApplicationException) {
        throw (ApplicationException)e;
      }

      // Here AuthorizationException is tested before ValidationException. Each is rethrown as its
      // own type either way.
      if (e instanceof AuthorizationException) {
        throw (AuthorizationException)e;
      }

      if (e instanceof ValidationException) {
        throw (ValidationException)e;
      }

      // An unexpected Exception from cleanup is wrapped with commit named in the message.
      throw new EJBException(
        "Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentTypeMapOpsLogic.commit():"
          + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }

    // The committed object from the last bean call that returned normally, or null.
    return result;
  }

  /**
   * Deletes an UnmanagedObject. Only ApplicationException and AuthorizationException are declared,
   * so the rethrow list below is the shortest in this class.
   */
  public void delete(UnmanagedObject anUnmanagedObject) throws ApplicationException, AuthorizationException {
    InvocationWrapper invocationWrapper = null;
    Throwable throwable = null;
    boolean success = false;
    MethodDescriptor methodDescriptor = md_eo_delete_com_garderen_as_client_javabean_UnmanagedObject;
    // The handler records the object to delete, as the single argument.
    EJBContextHandler ejbContextHandler = new EJBContextHandler(methodDescriptor, new Object[] {anUnmanagedObject});
    invocationWrapper = super.__WL_preInvoke(methodDescriptor, ejbContextHandler);
    int __idx = 0;
    do {
      AutonomyContentTypeMapOps_3ltf32_Intf __wl_bean = (AutonomyContentTypeMapOps_3ltf32_Intf)invocationWrapper.getBean();
      Object __wl_ejbContext = null;
      int __wl_methState = __wl_bean.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(__wl_bean);
        __wl_bean.__WL_setMethodState(128);
        __wl_ejbContext = __wl_bean.__WL_getEJBContext();
        ((WLSessionEJBContext)__wl_ejbContext).setBusinessInterfaceClass(bIClass);
        // Void call; a repeated pass asks the bean to delete the same object again.
        __wl_bean.delete(anUnmanagedObject);
      } catch (Throwable t) {
        throwable = t;
      } finally {
        if (__wl_ejbContext != null) {
          ((WLSessionEJBContext)__wl_ejbContext).setBusinessInterfaceClass(null);
        }
        __wl_bean.__WL_setMethodState(__wl_methState);
        AllowedMethodsHelper.popBean();
      }

      try {
        // Repeats the pass only when this returns true; a false answer moves on to cleanup with
        // the held failure.
        success = super.__WL_postInvokeTxRetry(invocationWrapper, throwable);
      } catch (Throwable t) {
        success = false;
        throwable = t;
      }

    } while (success);

    try {
      super.__WL_postInvokeCleanup(invocationWrapper, throwable);
    } catch (Exception e) {
      if (e instanceof EJBException) {
        throw (EJBException)e;
      }
      if (e instanceof ApplicationException) {
        throw (ApplicationException)e;
      }

      // No ValidationException check follows. Example: cleanup throwing a ValidationException is
      // wrapped in an EJBException below instead of keeping its type.
      if (e instanceof AuthorizationException) {
        throw (AuthorizationException)e;
      }

      // Wraps every Exception not matched above, naming delete in the message.
      throw new EJBException(
        "Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentTypeMapOpsLogic.delete():"
          + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }

  /**
   * Updates a map by object type and returns change data from the bean. All three checked
   * exceptions plus EJBException pass through cleanup unchanged.
   */
  public AutonomyContentTypeMapChangeData updateByObjectType(AutonomyContentTypeMap aAutonomyContentTypeMap) throws ApplicationException, ValidationException, AuthorizationException {
    InvocationWrapper invocationWrapper = null;
    Throwable throwable = null;
    boolean success = false;
    MethodDescriptor methodDescriptor = md_eo_updateByObjectType_com_garderen_as_client_javabean_pluggable_AutonomyContentTypeMap;
    // The map argument is recorded as given; the handler does not read its fields.
    EJBContextHandler ejbContextHandler = new EJBContextHandler(methodDescriptor, new Object[] {aAutonomyContentTypeMap});
    invocationWrapper = super.__WL_preInvoke(methodDescriptor, ejbContextHandler);
    // Holds the change data from the last normal bean return, so a caller can get null if every
    // bean call failed and cleanup still returned.
    AutonomyContentTypeMapChangeData result = null;
    int __idx = 0;
    do {
      AutonomyContentTypeMapOps_3ltf32_Intf __wl_bean = (AutonomyContentTypeMapOps_3ltf32_Intf)invocationWrapper.getBean();
      Object __wl_ejbContext = null;
      int __wl_methState = __wl_bean.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(__wl_bean);
        __wl_bean.__WL_setMethodState(128);
        __wl_ejbContext = __wl_bean.__WL_getEJBContext();
        ((WLSessionEJBContext)__wl_ejbContext).setBusinessInterfaceClass(bIClass);
        // On a repeated pass the bean is handed the same map object again, and result is replaced
        // only if that call returns.
        result = __wl_bean.updateByObjectType(aAutonomyContentTypeMap);
      } catch (Throwable t) {
        throwable = t;
      } finally {
        if (__wl_ejbContext != null) {
          ((WLSessionEJBContext)__wl_ejbContext).setBusinessInterfaceClass(null);
        }
        __wl_bean.__WL_setMethodState(__wl_methState);
        AllowedMethodsHelper.popBean();
      }

      try {
        // Same retry step as the other methods, applied to the update.
        success = super.__WL_postInvokeTxRetry(invocationWrapper, throwable);
      } catch (Throwable t) {
        success = false;
        throwable = t;
      }

    } while (success);

    try {
      super.__WL_postInvokeCleanup(invocationWrapper, throwable);
    } catch (Exception e) {
      if (e instanceof EJBException) {
        throw (EJBException)e;
      }
      if (e instanceof ApplicationException) {
        throw (ApplicationException)e;
      }

      if (e instanceof ValidationException) {
        throw (ValidationException)e;
      }

      // Authorization failures keep their type, as for the other methods that declare them.
      if (e instanceof AuthorizationException) {
        throw (AuthorizationException)e;
      }

      // Other Exceptions are wrapped, with updateByObjectType named in the message.
      throw new EJBException(
        "Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentTypeMapOpsLogic.updateByObjectType():"
          + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }

    // Returns the bean's change data, or null when no bean call returned normally.
    return result;
  }

  /**
   * Finds objects of a given class by an array of ids, with request parameters, and returns the
   * bean's paging list. The class, the array and the parameters are passed through untouched.
   */
  public IPagingList findByIds(Class aClass, AppObjectId[] aAppObjectIds, RequestParameters aRequestParameters) throws ApplicationException, ValidationException {
    InvocationWrapper invocationWrapper = null;
    Throwable throwable = null;
    boolean success = false;
    MethodDescriptor methodDescriptor = md_eo_findByIds_ClassAcom_vignette_as_client_common_AppObjectIdcom_vignette_as_client_common_RequestParameters;
    // The id array goes into the handler as one element, not spread out, so the handler holds
    // three arguments.
    EJBContextHandler ejbContextHandler = new EJBContextHandler(methodDescriptor, new Object[] {aClass, aAppObjectIds, aRequestParameters});
    invocationWrapper = super.__WL_preInvoke(methodDescriptor, ejbContextHandler);
    // The paging list the bean returns; null until a bean call returns normally.
    IPagingList result = null;
    int __idx = 0;
    do {
      AutonomyContentTypeMapOps_3ltf32_Intf __wl_bean = (AutonomyContentTypeMapOps_3ltf32_Intf)invocationWrapper.getBean();
      Object __wl_ejbContext = null;
      int __wl_methState = __wl_bean.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(__wl_bean);
        __wl_bean.__WL_setMethodState(128);
        __wl_ejbContext = __wl_bean.__WL_getEJBContext();
        ((WLSessionEJBContext)__wl_ejbContext).setBusinessInterfaceClass(bIClass);
        // The array reference is forwarded as is, so the bean sees the caller's array including
        // any nulls or duplicates it holds.
        result = __wl_bean.findByIds(aClass, aAppObjectIds, aRequestParameters);
      } catch (Throwable t) {
        throwable = t;
      } finally {
        if (__wl_ejbContext != null) {
          ((WLSessionEJBContext)__wl_ejbContext).setBusinessInterfaceClass(null);
        }
        __wl_bean.__WL_setMethodState(__wl_methState);
        AllowedMethodsHelper.popBean();
      }

      try {
        // A true answer here runs the lookup again with the same array.
        success = super.__WL_postInvokeTxRetry(invocationWrapper, throwable);
      } catch (Throwable t) {
        success = false;
        throwable = t;
      }

    } while (success);

    try {
      super.__WL_postInvokeCleanup(invocationWrapper, throwable);
    } catch (Exception e) {
      if (e instanceof EJBException) {
        throw (EJBException)e;
      }
      if (e instanceof ApplicationException) {
        throw (ApplicationException)e;
      }

      if (e instanceof ValidationException) {
        throw (ValidationException)e;
      }

      // Exceptions other than the three checked above are wrapped, naming findByIds in the
      // message. The two-argument overload below produces the same message text.
      throw new EJBException(
        "Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentTypeMapOpsLogic.findByIds():"
          + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }

    // Returns the last list the bean produced, or null.
    return result;
  }

  /**
   * Overload of findByIds without request parameters. It uses its own descriptor, which has to be
   * set separately from the three-argument one.
   */
  public IPagingList findByIds(Class aClass, AppObjectId[] aAppObjectIds) throws ApplicationException, ValidationException {
    InvocationWrapper invocationWrapper = null;
    Throwable throwable = null;
    boolean success = false;
    MethodDescriptor methodDescriptor = md_eo_findByIds_ClassAcom_vignette_as_client_common_AppObjectId;
    // Two-element argument array: the class and the id array.
    EJBContextHandler ejbContextHandler = new EJBContextHandler(methodDescriptor, new Object[] {aClass, aAppObjectIds});
    invocationWrapper = super.__WL_preInvoke(methodDescriptor, ejbContextHandler);
    IPagingList result = null;
    int __idx = 0;
    do {
      AutonomyContentTypeMapOps_3ltf32_Intf __wl_bean = (AutonomyContentTypeMapOps_3ltf32_Intf)invocationWrapper.getBean();
      Object __wl_ejbContext = null;
      int __wl_methState = __wl_bean.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(__wl_bean);
        __wl_bean.__WL_setMethodState(128);
        __wl_ejbContext = __wl_bean.__WL_getEJBContext();
        ((WLSessionEJBContext)__wl_ejbContext).setBusinessInterfaceClass(bIClass);
        // Calls the bean's two-argument findByIds, so any default for the missing request
        // parameters is the bean's choice.
        result = __wl_bean.findByIds(aClass, aAppObjectIds);
      } catch (Throwable t) {
        throwable = t;
      } finally {
        if (__wl_ejbContext != null) {
          ((WLSessionEJBContext)__wl_ejbContext).setBusinessInterfaceClass(null);
        }
        __wl_bean.__WL_setMethodState(__wl_methState);
        AllowedMethodsHelper.popBean();
      }

      try {
        // Same retry decision as the overload above.
        success = super.__WL_postInvokeTxRetry(invocationWrapper, throwable);
      } catch (Throwable t) {
        success = false;
        throwable = t;
      }

    } while (success);

    try {
      super.__WL_postInvokeCleanup(invocationWrapper, throwable);
    } catch (Exception e) {
      if (e instanceof EJBException) {
        throw (EJBException)e;
      }
      if (e instanceof ApplicationException) {
        throw (ApplicationException)e;
      }

      if (e instanceof ValidationException) {
        throw (ValidationException)e;
      }

      // Wrapped the same way as the other find methods; the message does not say which findByIds
      // overload failed.
      throw new EJBException(
        "Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentTypeMapOpsLogic.findByIds():"
          + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }

    // Returns the bean's list, or null if no bean call returned normally.
    return result;
  }

  /**
   * Finds a single object of the given class by one id and returns it as an UnmanagedObject. The
   * declared types are the same as the other find methods: ApplicationException and
   * ValidationException.
   */
  public UnmanagedObject findById(Class aClass, AppObjectId aAppObjectId) throws ApplicationException, ValidationException {
    InvocationWrapper invocationWrapper = null;
    Throwable throwable = null;
    boolean success = false;
    MethodDescriptor methodDescriptor = md_eo_findById_Classcom_vignette_as_client_common_AppObjectId;
    // The class and the id are recorded in parameter order.
    EJBContextHandler ejbContextHandler = new EJBContextHandler(methodDescriptor, new Object[] {aClass, aAppObjectId});
    invocationWrapper = super.__WL_preInvoke(methodDescriptor, ejbContextHandler);
    // Typed as UnmanagedObject; the caller casts to the class it asked for if it needs more.
    UnmanagedObject result = null;
    int __idx = 0;
    do {
      AutonomyContentTypeMapOps_3ltf32_Intf __wl_bean = (AutonomyContentTypeMapOps_3ltf32_Intf)invocationWrapper.getBean();
      Object __wl_ejbContext = null;
      int __wl_methState = __wl_bean.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(__wl_bean);
        __wl_bean.__WL_setMethodState(128);
        __wl_ejbContext = __wl_bean.__WL_getEJBContext();
        ((WLSessionEJBContext)__wl_ejbContext).setBusinessInterfaceClass(bIClass);
        // Delegates the lookup, passing the requested class and the id exactly as given.
        result = __wl_bean.findById(aClass, aAppObjectId);
      } catch (Throwable t) {
        throwable = t;
      } finally {
        if (__wl_ejbContext != null) {
          ((WLSessionEJBContext)__wl_ejbContext).setBusinessInterfaceClass(null);
        }
        __wl_bean.__WL_setMethodState(__wl_methState);
        AllowedMethodsHelper.popBean();
      }

      try {
        // A repeated pass performs the lookup again; result is replaced only if that lookup
        // returns.
        success = super.__WL_postInvokeTxRetry(invocationWrapper, throwable);
      } catch (Throwable t) {
        success = false;
        throwable = t;
      }

    } while (success);

    try {
      super.__WL_postInvokeCleanup(invocationWrapper, throwable);
    } catch (Exception e) {
      if (e instanceof EJBException) {
        throw (EJBException)e;
      }
      if (e instanceof ApplicationException) {
        throw (ApplicationException)e;
      }

      if (e instanceof ValidationException) {
        throw (ValidationException)e;
      }

      // Anything besides EJBException, ApplicationException and ValidationException becomes an
      // EJBException naming findById.
      throw new EJBException(
        "Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentTypeMapOpsLogic.findById():"
          + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }

    // Returns the last object found, or null.
    return result;
  }

  /**
   * Returns a Hashtable from the bean for one object type reference. Its descriptor differs from
   * the overload that adds request parameters.
   */
  public Hashtable findAttrDefMappingHashtableByObjectType(ObjectTypeRef aObjectTypeRef) throws ApplicationException, ValidationException {
    InvocationWrapper invocationWrapper = null;
    Throwable throwable = null;
    boolean success = false;
    MethodDescriptor methodDescriptor = md_eo_findAttrDefMappingHashtableByObjectType_com_garderen_as_client_common_ref_ObjectTypeRef;
    // A single-argument handler holding the object type reference.
    EJBContextHandler ejbContextHandler = new EJBContextHandler(methodDescriptor, new Object[] {aObjectTypeRef});
    invocationWrapper = super.__WL_preInvoke(methodDescriptor, ejbContextHandler);
    // Raw Hashtable; the key and value types are whatever the bean puts in, and this wrapper does
    // not inspect them.
    Hashtable result = null;
    int __idx = 0;
    do {
      AutonomyContentTypeMapOps_3ltf32_Intf __wl_bean = (AutonomyContentTypeMapOps_3ltf32_Intf)invocationWrapper.getBean();
      Object __wl_ejbContext = null;
      int __wl_methState = __wl_bean.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(__wl_bean);
        __wl_bean.__WL_setMethodState(128);
        __wl_ejbContext = __wl_bean.__WL_getEJBContext();
        ((WLSessionEJBContext)__wl_ejbContext).setBusinessInterfaceClass(bIClass);
        // The table the bean builds is returned to the caller as the same reference.
        result = __wl_bean.findAttrDefMappingHashtableByObjectType(aObjectTypeRef);
      } catch (Throwable t) {
        throwable = t;
      } finally {
        if (__wl_ejbContext != null) {
          ((WLSessionEJBContext)__wl_ejbContext).setBusinessInterfaceClass(null);
        }
        __wl_bean.__WL_setMethodState(__wl_methState);
        AllowedMethodsHelper.popBean();
      }

      try {
        // Same retry step; the table from a repeated pass replaces the earlier one only on a
        // normal return.
        success = super.__WL_postInvokeTxRetry(invocationWrapper, throwable);
      } catch (Throwable t) {
        success = false;
        throwable = t;
      }

    } while (success);

    try {
      super.__WL_postInvokeCleanup(invocationWrapper, throwable);
    } catch (Exception e) {
      if (e instanceof EJBException) {
        throw (EJBException)e;
      }
      if (e instanceof ApplicationException) {
        throw (ApplicationException)e;
      }

      if (e instanceof ValidationException) {
        throw (ValidationException)e;
      }

      // Wrapping message names findAttrDefMappingHashtableByObjectType, shared with the overload
      // below.
      throw new EJBException(
        "Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentTypeMapOpsLogic.findAttrDefMappingHashtableByObjectType():"
          + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }

    // Returns the table, or null if no bean call returned normally.
    return result;
  }

  /**
   * Overload that also forwards request parameters to the bean. Apart from that extra argument and
   * its own descriptor, it behaves like the method above.
   */
  public Hashtable findAttrDefMappingHashtableByObjectType(ObjectTypeRef aObjectTypeRef, RequestParameters aRequestParameters) throws ApplicationException, ValidationException {
    InvocationWrapper invocationWrapper = null;
    Throwable throwable = null;
    boolean success = false;
    MethodDescriptor methodDescriptor = md_eo_findAttrDefMappingHashtableByObjectType_com_garderen_as_client_common_ref_ObjectTypeRefcom_vignette_as_client_common_RequestParameters;
    // Two arguments recorded: the type reference, then the request parameters.
    EJBContextHandler ejbContextHandler = new EJBContextHandler(methodDescriptor, new Object[] {aObjectTypeRef, aRequestParameters});
    invocationWrapper = super.__WL_preInvoke(methodDescriptor, ejbContextHandler);
    Hashtable result = null;
    int __idx = 0;
    do {
      AutonomyContentTypeMapOps_3ltf32_Intf __wl_bean = (AutonomyContentTypeMapOps_3ltf32_Intf)invocationWrapper.getBean();
      Object __wl_ejbContext = null;
      int __wl_methState = __wl_bean.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(__wl_bean);
        __wl_bean.__WL_setMethodState(128);
        __wl_ejbContext = __wl_bean.__WL_getEJBContext();
        ((WLSessionEJBContext)__wl_ejbContext).setBusinessInterfaceClass(bIClass);
        // Both arguments reach the bean unchanged.
        result = __wl_bean.findAttrDefMappingHashtableByObjectType(aObjectTypeRef, aRequestParameters);
      } catch (Throwable t) {
        throwable = t;
      } finally {
        if (__wl_ejbContext != null) {
          ((WLSessionEJBContext)__wl_ejbContext).setBusinessInterfaceClass(null);
        }
        __wl_bean.__WL_setMethodState(__wl_methState);
        AllowedMethodsHelper.popBean();
      }

      try {
        // Retry decision as for the other methods.
        success = super.__WL_postInvokeTxRetry(invocationWrapper, throwable);
      } catch (Throwable t) {
        success = false;
        throwable = t;
      }

    } while (success);

    try {
      super.__WL_postInvokeCleanup(invocationWrapper, throwable);
    } catch (Exception e) {
      if (e instanceof EJBException) {
        throw (EJBException)e;
      }
      if (e instanceof ApplicationException) {
        throw (ApplicationException)e;
      }

      if (e instanceof ValidationException) {
        throw (ValidationException)e;
      }

      // Any remaining Exception type is wrapped with the stack trace text appended.
      throw new EJBException(
        "Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentTypeMapOpsLogic.findAttrDefMappingHashtableByObjectType():"
          + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }

    // Returns the table from the last normal bean return, or null.
    return result;
  }

  /**
   * Runs a query for objects of a class, with a string and an argument array plus request
   * parameters, and returns a paging list. The string and array go to the bean as given.
   */
  public IPagingList findByQuery(Class aClass, String aString, Object[] aObjectArray, RequestParameters aRequestParameters) throws ApplicationException, ValidationException {
    InvocationWrapper invocationWrapper = null;
    Throwable throwable = null;
    boolean success = false;
    MethodDescriptor methodDescriptor = md_eo_findByQuery_ClassSAOcom_vignette_as_client_common_RequestParameters;
    // Four arguments recorded in parameter order. The object array is held as one element.
    EJBContextHandler ejbContextHandler = new EJBContextHandler(methodDescriptor, new Object[] {aClass, aString, aObjectArray, aRequestParameters});
    invocationWrapper = super.__WL_preInvoke(methodDescriptor, ejbContextHandler);
    // Null until a query call returns normally.
    IPagingList result = null;
    int __idx = 0;
    do {
      AutonomyContentTypeMapOps_3ltf32_Intf __wl_bean = (AutonomyContentTypeMapOps_3ltf32_Intf)invocationWrapper.getBean();
      Object __wl_ejbContext = null;
      int __wl_methState = __wl_bean.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(__wl_bean);
        __wl_bean.__WL_setMethodState(128);
        __wl_ejbContext = __wl_bean.__WL_getEJBContext();
        ((WLSessionEJBContext)__wl_ejbContext).setBusinessInterfaceClass(bIClass);
        // Forwards the query string and its argument array unchanged. Any use of the array
        // alongside the string is up to the bean.
        result = __wl_bean.findByQuery(aClass, aString, aObjectArray, aRequestParameters);
      } catch (Throwable t) {
        throwable = t;
      } finally {
        if (__wl_ejbContext != null) {
          ((WLSessionEJBContext)__wl_ejbContext).setBusinessInterfaceClass(null);
        }
        __wl_bean.__WL_setMethodState(__wl_methState);
        AllowedMethodsHelper.popBean();
      }

      try {
        // A true answer runs the same query again with the same arguments.
        success = super.__WL_postInvokeTxRetry(invocationWrapper, throwable);
      } catch (Throwable t) {
        success = false;
        throwable = t;
      }

    } while (success);

    try {
      super.__WL_postInvokeCleanup(invocationWrapper, throwable);
    } catch (Exception e) {
      if (e instanceof EJBException) {
        throw (EJBException)e;
      }
      if (e instanceof ApplicationException) {
        throw (ApplicationException)e;
      }

      if (e instanceof ValidationException) {
        throw (ValidationException)e;
      }

      // Other Exceptions are wrapped, naming findByQuery; the three-argument overload uses the
      // same message text.
      throw new EJBException(
        "Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentTypeMapOpsLogic.findByQuery():"
          + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }

    // Returns the list from the last query that returned, or null.
    return result;
  }

  /**
   * Overload of findByObjectType without request parameters, using its own descriptor.
   */
  public AutonomyContentTypeMap findByObjectType(ObjectTypeRef aObjectTypeRef) throws ApplicationException, ValidationException {
    InvocationWrapper invocationWrapper = null;
    Throwable throwable = null;
    boolean success = false;
    MethodDescriptor methodDescriptor = md_eo_findByObjectType_com_garderen_as_client_common_ref_ObjectTypeRef;
    // Only the type reference is recorded.
    EJBContextHandler ejbContextHandler = new EJBContextHandler(methodDescriptor, new Object[] {aObjectTypeRef});
    invocationWrapper = super.__WL_preInvoke(methodDescriptor, ejbContextHandler);
    // Holds the map from the last normal bean return across passes.
    AutonomyContentTypeMap result = null;
    int __idx = 0;
    do {
      AutonomyContentTypeMapOps_3ltf32_Intf __wl_bean = (AutonomyContentTypeMapOps_3ltf32_Intf)invocationWrapper.getBean();
      Object __wl_ejbContext = null;
      int __wl_methState = __wl_bean.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(__wl_bean);
        __wl_bean.__WL_setMethodState(128);
        __wl_ejbContext = __wl_bean.__WL_getEJBContext();
        ((WLSessionEJBContext)__wl_ejbContext).setBusinessInterfaceClass(bIClass);
        // Calls the bean's single-argument findByObjectType, not the two-argument one used by the
        // overload near the top.
        result = __wl_bean.findByObjectType(aObjectTypeRef);
      } catch (Throwable t) {
        throwable = t;
      } finally {
        if (__wl_ejbContext != null) {
          ((WLSessionEJBContext)__wl_ejbContext).setBusinessInterfaceClass(null);
        }
        __wl_bean.__WL_setMethodState(__wl_methState);
        AllowedMethodsHelper.popBean();
      }

      try {
        // Retry step as elsewhere.
        success = super.__WL_postInvokeTxRetry(invocationWrapper, throwable);
      } catch (Throwable t) {
        success = false;
        throwable = t;
      }

    } while (success);

    try {
      super.__WL_postInvokeCleanup(invocationWrapper, throwable);
    } catch (Exception e) {
      if (e instanceof EJBException) {
        throw (EJBException)e;
      }
      if (e instanceof ApplicationException) {
        throw (ApplicationException)e;
      }

      if (e instanceof ValidationException) {
        throw (ValidationException)e;
      }

      // Wrapped with the same message text as the two-argument overload, so the message alone does
      // not tell them apart.
      throw new EJBException(
        "Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentTypeMapOpsLogic.findByObjectType():"
          + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }

    // Returns the found map, or null.
    return result;
  }

  /**
   * Looks up a map by content management reference with request parameters. It uses its own
   * descriptor, distinct from the single-argument overload.
   */
  public AutonomyContentTypeMap findByContentManagementId(ManagedObjectVCMRef aManagedObjectVCMRef, RequestParameters aRequestParameters) throws ApplicationException, ValidationException {
    InvocationWrapper invocationWrapper = null;
    Throwable throwable = null;
    boolean success = false;
    MethodDescriptor methodDescriptor = md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;
    // Two arguments recorded: the reference and the request parameters.
    EJBContextHandler ejbContextHandler = new EJBContextHandler(methodDescriptor, new Object[] {aManagedObjectVCMRef, aRequestParameters});
    invocationWrapper = super.__WL_preInvoke(methodDescriptor, ejbContextHandler);
    // Null until a bean call returns normally.
    AutonomyContentTypeMap result = null;
    int __idx = 0;
    do {
      AutonomyContentTypeMapOps_3ltf32_Intf __wl_bean = (AutonomyContentTypeMapOps_3ltf32_Intf)invocationWrapper.getBean();
      Object __wl_ejbContext = null;
      int __wl_methState = __wl_bean.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(__wl_bean);
        __wl_bean.__WL_setMethodState(128);
        __wl_ejbContext = __wl_bean.__WL_getEJBContext();
        ((WLSessionEJBContext)__wl_ejbContext).setBusinessInterfaceClass(bIClass);
        // Both arguments reach the bean unchanged.
        result = __wl_bean.findByContentManagementId(aManagedObjectVCMRef, aRequestParameters);
      } catch (Throwable t) {
        throwable = t;
      } finally {
        if (__wl_ejbContext != null) {
          ((WLSessionEJBContext)__wl_ejbContext).setBusinessInterfaceClass(null);
        }
        __wl_bean.__WL_setMethodState(__wl_methState);
        AllowedMethodsHelper.popBean();
      }

      try {
        // A repeated pass redoes the lookup with the same reference and parameters.
        success = super.__WL_postInvokeTxRetry(invocationWrapper, throwable);
      } catch (Throwable t) {
        success = false;
        throwable = t;
      }

    } while (success);

    try {
      super.__WL_postInvokeCleanup(invocationWrapper, throwable);
    } catch (Exception e) {
      if (e instanceof EJBException) {
        throw (EJBException)e;
      }
      if (e instanceof ApplicationException) {
        throw (ApplicationException)e;
      }

      if (e instanceof ValidationException) {
        throw (ValidationException)e;
      }

      // Anything outside the three rethrown types is wrapped here.
      throw new EJBException(
        "Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentTypeMapOpsLogic.findByContentManagementId():"
          + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }

    // Returns the map, or null.
    return result;
  }

  /**
   * findById with request parameters, using its own descriptor. Result handling and declared
   * exceptions match the two-argument findById.
   */
  public UnmanagedObject findById(Class aClass, AppObjectId aAppObjectId, RequestParameters aRequestParameters) throws ApplicationException, ValidationException {
    InvocationWrapper invocationWrapper = null;
    Throwable throwable = null;
    boolean success = false;
    MethodDescriptor methodDescriptor = md_eo_findById_Classcom_vignette_as_client_common_AppObjectIdcom_vignette_as_client_common_RequestParameters;
    // Three arguments recorded: class, id, request parameters.
    EJBContextHandler ejbContextHandler = new EJBContextHandler(methodDescriptor, new Object[] {aClass, aAppObjectId, aRequestParameters});
    invocationWrapper = super.__WL_preInvoke(methodDescriptor, ejbContextHandler);
    // Holds the object from the last normal bean return.
    UnmanagedObject result = null;
    int __idx = 0;
    do {
      AutonomyContentTypeMapOps_3ltf32_Intf __wl_bean = (AutonomyContentTypeMapOps_3ltf32_Intf)invocationWrapper.getBean();
      Object __wl_ejbContext = null;
      int __wl_methState = __wl_bean.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(__wl_bean);
        __wl_bean.__WL_setMethodState(128);
        __wl_ejbContext = __wl_bean.__WL_getEJBContext();
        ((WLSessionEJBContext)__wl_ejbContext).setBusinessInterfaceClass(bIClass);
        // All three arguments reach the bean unchanged.
        result = __wl_bean.findById(aClass, aAppObjectId, aRequestParameters);
      } catch (Throwable t) {
        throwable = t;
      } finally {
        if (__wl_ejbContext != null) {
          ((WLSessionEJBContext)__wl_ejbContext).setBusinessInterfaceClass(null);
        }
        __wl_bean.__WL_setMethodState(__wl_methState);
        AllowedMethodsHelper.popBean();
      }

      try {
        // Same retry decision as the other lookups.
        success = super.__WL_postInvokeTxRetry(invocationWrapper, throwable);
      } catch (Throwable t) {
        success = false;
        throwable = t;
      }

    } while (success);

    try {
      super.__WL_postInvokeCleanup(invocationWrapper, throwable);
    } catch (Exception e) {
      if (e instanceof EJBException) {
        throw (EJBException)e;
      }
      if (e instanceof ApplicationException) {
        throw (ApplicationException)e;
      }

      if (e instanceof ValidationException) {
        throw (ValidationException)e;
      }

      // Other Exceptions are wrapped, naming findById; this message text is shared with the
      // two-argument overload.
      throw new EJBException(
        "Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentTypeMapOpsLogic.findById():"
          + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }

    // Returns the found object, or null.
    return result;
  }

  /**
   * Fetches a map by content management reference and request parameters through
   * findAllAttrDefByContentManagementId on the bean. It differs from findByContentManagementId
   * only in which bean method and descriptor are used.
   */
  public AutonomyContentTypeMap findAllAttrDefByContentManagementId(ManagedObjectVCMRef aManagedObjectVCMRef, RequestParameters aRequestParameters) throws ApplicationException, ValidationException {
    InvocationWrapper invocationWrapper = null;
    Throwable throwable = null;
    boolean success = false;
    MethodDescriptor methodDescriptor = md_eo_findAllAttrDefByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;
    // The reference and the request parameters are recorded in that order.
    EJBContextHandler ejbContextHandler = new EJBContextHandler(methodDescriptor, new Object[] {aManagedObjectVCMRef, aRequestParameters});
    invocationWrapper = super.__WL_preInvoke(methodDescriptor, ejbContextHandler);
    // Null until the bean returns a map.
    AutonomyContentTypeMap result = null;
    int __idx = 0;
    do {
      AutonomyContentTypeMapOps_3ltf32_Intf __wl_bean = (AutonomyContentTypeMapOps_3ltf32_Intf)invocationWrapper.getBean();
      Object __wl_ejbContext = null;
      int __wl_methState = __wl_bean.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(__wl_bean);
        __wl_bean.__WL_setMethodState(128);
        __wl_ejbContext = __wl_bean.__WL_getEJBContext();
        ((WLSessionEJBContext)__wl_ejbContext).setBusinessInterfaceClass(bIClass);
        // The result is the bean's return value, passed back without change.
        result = __wl_bean.findAllAttrDefByContentManagementId(aManagedObjectVCMRef, aRequestParameters);
      } catch (Throwable t) {
        throwable = t;
      } finally {
        if (__wl_ejbContext != null) {
          ((WLSessionEJBContext)__wl_ejbContext).setBusinessInterfaceClass(null);
        }
        __wl_bean.__WL_setMethodState(__wl_methState);
        AllowedMethodsHelper.popBean();
      }

      try {
        // A repeated pass replaces the map only on a normal return.
        success = super.__WL_postInvokeTxRetry(invocationWrapper, throwable);
      } catch (Throwable t) {
        success = false;
        throwable = t;
      }

    } while (success);

    try {
      super.__WL_postInvokeCleanup(invocationWrapper, throwable);
    } catch (Exception e) {
      if (e instanceof EJBException) {
        throw (EJBException)e;
      }
      if (e instanceof ApplicationException) {
        throw (ApplicationException)e;
      }

      if (e instanceof ValidationException) {
        throw (ValidationException)e;
      }

      // Wrapping message names findAllAttrDefByContentManagementId.
      throw new EJBException(
        "Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentTypeMapOpsLogic.findAllAttrDefByContentManagementId():"
          + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }

    // Returns the map, or null.
    return result;
  }

  /**
   * Object-type counterpart of the method above: it forwards a type reference and request
   * parameters to findAllAttrDefByObjectType on the bean.
   */
  public AutonomyContentTypeMap findAllAttrDefByObjectType(ObjectTypeRef aObjectTypeRef, RequestParameters aRequestParameters) throws ApplicationException, ValidationException {
    InvocationWrapper invocationWrapper = null;
    Throwable throwable = null;
    boolean success = false;
    MethodDescriptor methodDescriptor = md_eo_findAllAttrDefByObjectType_com_garderen_as_client_common_ref_ObjectTypeRefcom_vignette_as_client_common_RequestParameters;
    // Two arguments recorded: type reference, then request parameters.
    EJBContextHandler ejbContextHandler = new EJBContextHandler(methodDescriptor, new Object[] {aObjectTypeRef, aRequestParameters});
    invocationWrapper = super.__WL_preInvoke(methodDescriptor, ejbContextHandler);
    // Keeps the last map returned across passes.
    AutonomyContentTypeMap result = null;
    int __idx = 0;
    do {
      AutonomyContentTypeMapOps_3ltf32_Intf __wl_bean = (AutonomyContentTypeMapOps_3ltf32_Intf)invocationWrapper.getBean();
      Object __wl_ejbContext = null;
      int __wl_methState = __wl_bean.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(__wl_bean);
        __wl_bean.__WL_setMethodState(128);
        __wl_ejbContext = __wl_bean.__WL_getEJBContext();
        ((WLSessionEJBContext)__wl_ejbContext).setBusinessInterfaceClass(bIClass);
        // Both arguments go to the bean as given.
        result = __wl_bean.findAllAttrDefByObjectType(aObjectTypeRef, aRequestParameters);
      } catch (Throwable t) {
        throwable = t;
      } finally {
        if (__wl_ejbContext != null) {
          ((WLSessionEJBContext)__wl_ejbContext).setBusinessInterfaceClass(null);
        }
        __wl_bean.__WL_setMethodState(__wl_methState);
        AllowedMethodsHelper.popBean();
      }

      try {
        // Retry step as elsewhere.
        success = super.__WL_postInvokeTxRetry(invocationWrapper, throwable);
      } catch (Throwable t) {
        success = false;
        throwable = t;
      }

    } while (success);

    try {
      super.__WL_postInvokeCleanup(invocationWrapper, throwable);
    } catch (Exception e) {
      if (e instanceof EJBException) {
        throw (EJBException)e;
      }
      if (e instanceof ApplicationException) {
        throw (ApplicationException)e;
      }

      if (e instanceof ValidationException) {
        throw (ValidationException)e;
      }

      // Other Exception types are wrapped, with the method named in the message.
      throw new EJBException(
        "Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentTypeMapOpsLogic.findAllAttrDefByObjectType():"
          + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }

    // Returns the map, or null.
    return result;
  }

  /**
   * findByQuery without request parameters, using its own descriptor. Otherwise it matches the
   * four-argument overload.
   */
  public IPagingList findByQuery(Class aClass, String aString, Object[] aObjectArray) throws ApplicationException, ValidationException {
    InvocationWrapper invocationWrapper = null;
    Throwable throwable = null;
    boolean success = false;
    MethodDescriptor methodDescriptor = md_eo_findByQuery_ClassSAO;
    // Three arguments recorded: class, query string, object array.
    EJBContextHandler ejbContextHandler = new EJBContextHandler(methodDescriptor, new Object[] {aClass, aString, aObjectArray});
    invocationWrapper = super.__WL_preInvoke(methodDescriptor, ejbContextHandler);
    // Null until a query call returns normally.
    IPagingList result = null;
    int __idx = 0;
    do {
      AutonomyContentTypeMapOps_3ltf32_Intf __wl_bean = (AutonomyContentTypeMapOps_3ltf32_Intf)invocationWrapper.getBean();
      Object __wl_ejbContext = null;
      int __wl_methState = __wl_bean.__WL_getMethodState();
      try {
        AllowedMethodsHelper.pushBean(__wl_bean);
        __wl_bean.__WL_setMethodState(128);
        __wl_ejbContext = __wl_bean.__WL_getEJBContext();
        ((WLSessionEJBContext)__wl_ejbContext).setBusinessInterfaceClass(bIClass);
        // Calls the bean's three-argument findByQuery, so any handling of missing request
        // parameters is left to the bean.
        result = __wl_bean.findByQuery(aClass, aString, aObjectArray);
      } catch (Throwable t) {
        throwable = t;
      } finally {
        if (__wl_ejbContext != null) {
          ((WLSessionEJBContext)__wl_ejbContext).setBusinessInterfaceClass(null);
        }
        __wl_bean.__WL_setMethodState(__wl_methState);
        AllowedMethodsHelper.popBean();
      }

      try {
        // Retry decision as for the four-argument overload.
        success = super.__WL_postInvokeTxRetry(invocationWrapper, throwable);
      } catch (Throwable t) {
        success = false;
        throwable = t;
      }

    } while (success);

    try {
      super.__WL_postInvokeCleanup(invocationWrapper, throwable);
    } catch (Exception e) {
      if (e instanceof EJBException) {
        throw (EJBException)e;
      }
      if (e instanceof ApplicationException) {
        throw (ApplicationException)e;
      }

      if (e instanceof ValidationException) {
        throw (ValidationException)e;
      }

      // Same wrapping message text as the other findByQuery overload.
      throw new EJBException(
        "Unexpected exception in com.garderen.as.server.logic.search.AutonomyContentTypeMapOpsLogic.findByQuery():"
          + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }

    // Returns the list, or null.
    return result;
  }

  /**
   * Serializing this object with Java serialization fails here with an unchecked EJBException
   * instead of the declared IOException. A stream holding a reference to it therefore cannot be
   * written.
   */
  private final void writeObject(ObjectOutputStream oos) throws IOException {
    throw new EJBException(
      "Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
  }

  /**
   * Reading such an object from a stream fails the same way, so no copy of this local object can
   * be rebuilt from a stream.
   */
  private final void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
    throw new EJBException(
      "Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
  }

  /**
   * The business interface set on the session context around each bean call and cleared to null
   * afterwards.
   */
  private static final Class bIClass = IAutonomyContentTypeMapOpsLocal.class;
  /**
   * One descriptor per public method, looked up at call time and handed to __WL_preInvoke and the
   * EJBContextHandler. These fields are public and non-final, and this class never assigns them,
   * so each must be set from outside before its method is first called.
   */
  public static MethodDescriptor md_eo_removeByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
  public static MethodDescriptor md_eo_findByObjectType_com_garderen_as_client_common_ref_ObjectTypeRefcom_vignette_as_client_common_RequestParameters;
  public static MethodDescriptor md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRef;
  public static MethodDescriptor md_eo_removeByObjectType_com_garderen_as_client_common_ref_ObjectTypeRef;
  public static MethodDescriptor md_eo_commit_com_garderen_as_client_javabean_UnmanagedObject;
  public static MethodDescriptor md_eo_delete_com_garderen_as_client_javabean_UnmanagedObject;
  public static MethodDescriptor md_eo_updateByObjectType_com_garderen_as_client_javabean_pluggable_AutonomyContentTypeMap;
  public static MethodDescriptor md_eo_findByIds_ClassAcom_vignette_as_client_common_AppObjectIdcom_vignette_as_client_common_RequestParameters;
  public static MethodDescriptor md_eo_findByIds_ClassAcom_vignette_as_client_common_AppObjectId;
  public static MethodDescriptor md_eo_findById_Classcom_vignette_as_client_common_AppObjectId;
  public static MethodDescriptor md_eo_findAttrDefMappingHashtableByObjectType_com_garderen_as_client_common_ref_ObjectTypeRef;
  public static MethodDescriptor md_eo_findAttrDefMappingHashtableByObjectType_com_garderen_as_client_common_ref_ObjectTypeRefcom_vignette_as_client_common_RequestParameters;
  public static MethodDescriptor md_eo_findByQuery_ClassSAOcom_vignette_as_client_common_RequestParameters;
  public static MethodDescriptor md_eo_findByObjectType_com_garderen_as_client_common_ref_ObjectTypeRef;
  public static MethodDescriptor md_eo_findByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;
  public static MethodDescriptor md_eo_findById_Classcom_vignette_as_client_common_AppObjectIdcom_vignette_as_client_common_RequestParameters;
  public static MethodDescriptor md_eo_findAllAttrDefByContentManagementId_com_garderen_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_RequestParameters;
  public static MethodDescriptor md_eo_findAllAttrDefByObjectType_com_garderen_as_client_common_ref_ObjectTypeRefcom_vignette_as_client_common_RequestParameters;
  /**
   * Descriptor for the three-argument findByQuery. As with the others, overloads each have their
   * own field, and mixing them up would send a call under another method's descriptor.
   */
  public static MethodDescriptor md_eo_findByQuery_ClassSAO;
}
