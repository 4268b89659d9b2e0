/*
 * Exposes record submit and download operations to remote callers by forwarding each call to a
 * stateful session bean that the WebLogic EJB container supplies. Every business method takes the
 * same path: __WL_preInvoke returns an InvocationWrapper, the bean is taken from it and its method
 * state and business interface class are set, the bean method runs, the state is restored, and
 * __WL_postInvokeTxRetry decides whether to run the call again. After that loop,
 * __WL_postInvokeCleanup runs, and any exception it raises reaches the caller as a
 * RemoteException, a CMSException or a wrapping UnexpectedException. This class imposes no order
 * among the start, continue and finish calls; each is forwarded as it arrives.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.IRecordOpsRemote;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import weblogic.ejb.container.interfaces.WLSessionEJBContext;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb.container.internal.StatefulRemoteObject;
import weblogic.ejb.spi.BusinessHandle;
import weblogic.ejb.spi.BusinessObject;
import weblogic.rmi.extensions.activation.Activatable;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

/**
 * Remote-facing wrapper that holds no per-call state in fields; everything a call needs lives in
 * locals, so the only shared data are the static descriptors and the interface class.
 */
public final class RecordOps_8vnqxc_IRecordOpsRemoteImpl extends StatefulRemoteObject implements RecordOps_8vnqxc_IRecordOpsRemoteIntf, Activatable, PlatformConstants, BusinessObject {
  /**
   * Set on the bean's session context for the length of each call and cleared afterward; its name
   * is also what getImplementedBusinessInterfaceName reports.
   */
  private static final Class bIClass = IRecordOpsRemote.class;
  /**
   * One descriptor per remote operation, shared by every instance because they are static; they
   * are not assigned anywhere in this class, so they stay null until set from outside it, and each
   * method reads only its own, with the two startRecordDownload overloads using separate fields.
   */
  public static MethodDescriptor md_eo_finishRecordSubmit;
  public static MethodDescriptor md_eo_remove;
  public static MethodDescriptor md_eo_startRecordDownload_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_startRecordSubmit_com_garderen_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_finishRecordDownload;
  public static MethodDescriptor md_eo_continueRecordDownload;
  public static MethodDescriptor md_eo_startRecordDownload_com_garderen_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_continueRecordSubmit_Ac;
  public static MethodDescriptor md_eo__WL_getBusinessObjectHandle;

  /**
   * Forwards to the bean's finishRecordSubmit and returns nothing; a failure from the bean is held
   * in currentException rather than thrown at once, so the finally block and the retry and cleanup
   * steps always run first.
   */
  public void finishRecordSubmit() throws CMSException, RemoteException {
    InvocationWrapper wrapper = null;
    RecordOps_8vnqxc_Intf localRef = null;
    int methodIndex;
    Throwable currentException = null;

    MethodDescriptor mdb = md_eo_finishRecordSubmit;

    // No arguments, so an empty array is handed to the context handler; the methods that take
    // arguments pass them in this array instead.
    Object[] __currentTransaction = new Object[0];
    boolean retry;
    // Called once, outside the retry loop, so every retry reuses the same wrapper.
    wrapper = super.__WL_preInvoke(mdb, new EJBContextHandler(mdb, __currentTransaction));
    // Repeats the bean call while __WL_postInvokeTxRetry returns true; retry is reset to false at
    // the top so an exception from that check ends the loop.
    do {
      retry = false;
      // The bean is fetched again on each pass, so a retry may run against whatever bean the
      // wrapper now holds.
      localRef = (RecordOps_8vnqxc_Intf)wrapper.getBean();
      // Saved so the finally block can put the bean back into the method state it had before this
      // call, whatever that value was.
      methodIndex = localRef.__WL_getMethodState();
      WLSessionEJBContext ctx = null;
      try {
        // Pushed before the call and popped in the finally block, keeping the helper's bean stack
        // balanced even when the bean method throws.
        AllowedMethodsHelper.pushBean(localRef);
        // The bean is held in state 128 only while the business method runs; the saved value is
        // restored afterward.
        localRef.__WL_setMethodState(128);
        ctx = (WLSessionEJBContext)localRef.__WL_getEJBContext();
        ctx.setBusinessInterfaceClass(bIClass);

        // Any Throwable from here, including Errors, is caught below and held, not thrown at once.
        localRef.finishRecordSubmit();
      }
      catch (Throwable th) {
        // Stored for __WL_postInvokeTxRetry and __WL_postInvokeCleanup to act on; it is not
        // rethrown directly in this method.
        currentException = th;
      } finally {
        // ctx stays null if getting or casting the EJB context failed, so the interface class is
        // cleared only when it was actually set.
        if (ctx != null)
          ctx.setBusinessInterfaceClass(null);
        localRef.__WL_setMethodState(methodIndex);
        AllowedMethodsHelper.popBean();
      }
      try {
        // An exception thrown by the retry check replaces the bean's exception, and the loop then
        // ends because retry is still false.
        retry = super.__WL_postInvokeTxRetry(wrapper, currentException);
      } catch (Throwable th) {
        currentException = th;
      }
    }
    while (retry);

    try {
      // Receives the last recorded exception, or null when the call succeeded, and settles the end
      // of the invocation.
      super.__WL_postInvokeCleanup(wrapper, currentException);
    } catch (Exception __ex) {
      // RemoteException and CMSException pass through unchanged because the method declares both.
      if (__ex instanceof RemoteException) {
        throw (RemoteException)__ex;
      }
      if (__ex instanceof CMSException) {
        throw (CMSException)__ex;
      }
      // Any other exception, for example an IllegalStateException, is wrapped so it fits the
      // RemoteException contract; the message holds the bean method name, a line separator from
      // EOL, and the full stack trace text.
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordOpsBean.finishRecordSubmit():" + EOL + StackTraceUtils.throwable2StackTrace(__ex), __ex);
    }
  }

  /**
   * Forwards remove to the bean through the same preInvoke, retry and cleanup path as the other
   * operations.
   */
  public void remove() throws CMSException, RemoteException {
    InvocationWrapper wrapper = null;
    RecordOps_8vnqxc_Intf localRef = null;
    int methodIndex;
    Throwable currentException = null;

    MethodDescriptor mdb = md_eo_remove;

    Object[] __currentTransaction = new Object[0];
    boolean retry;
    wrapper = super.__WL_preInvoke(mdb, new EJBContextHandler(mdb, __currentTransaction));
    do {
      retry = false;
      localRef = (RecordOps_8vnqxc_Intf)wrapper.getBean();
      methodIndex = localRef.__WL_getMethodState();
      WLSessionEJBContext ctx = null;
      try {
        AllowedMethodsHelper.pushBean(localRef);
        localRef.__WL_setMethodState(128);
        ctx = (WLSessionEJBContext)localRef.__WL_getEJBContext();
        ctx.setBusinessInterfaceClass(bIClass);

        localRef.remove();
      }
      catch (Throwable th) {
        currentException = th;
      } finally {
        if (ctx != null)
          ctx.setBusinessInterfaceClass(null);
        localRef.__WL_setMethodState(methodIndex);
        AllowedMethodsHelper.popBean();
      }
      try {
        retry = super.__WL_postInvokeTxRetry(wrapper, currentException);
      } catch (Throwable th) {
        currentException = th;
      }
    }
    while (retry);

    try {
      super.__WL_postInvokeCleanup(wrapper, currentException);
    } catch (Exception __ex) {
      if (__ex instanceof RemoteException) {
        throw (RemoteException)__ex;
      }
      if (__ex instanceof CMSException) {
        throw (CMSException)__ex;
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordOpsBean.remove():" + EOL + StackTraceUtils.throwable2StackTrace(__ex), __ex);
    }
  }

  /**
   * Two-argument overload that returns the bean's long result; it has its own descriptor, separate
   * from the one-argument overload.
   */
  public long startRecordDownload(ObjectId parentOid, ObjectId recordOid) throws CMSException, RemoteException {
    InvocationWrapper wrapper = null;
    RecordOps_8vnqxc_Intf localRef = null;
    int methodIndex;
    Throwable currentException = null;

    MethodDescriptor mdb = md_eo_startRecordDownload_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;

    // Both arguments are handed to the context handler in call order, parentOid first.
    Object[] __currentTransaction = { parentOid, recordOid };
    boolean retry;
    wrapper = super.__WL_preInvoke(mdb, new EJBContextHandler(mdb, __currentTransaction));
    // Starts at 0 and is assigned only after the bean call returns normally, so a pass that fails
    // leaves it unchanged.
    long __result = 0;
    do {
      retry = false;
      localRef = (RecordOps_8vnqxc_Intf)wrapper.getBean();
      methodIndex = localRef.__WL_getMethodState();
      WLSessionEJBContext ctx = null;
      try {
        AllowedMethodsHelper.pushBean(localRef);
        localRef.__WL_setMethodState(128);
        ctx = (WLSessionEJBContext)localRef.__WL_getEJBContext();
        ctx.setBusinessInterfaceClass(bIClass);

        long __longResult;
        __longResult = localRef.startRecordDownload(parentOid, recordOid);

        // Copied into __result only after a normal return; a later successful retry overwrites it.
        __result = __longResult;
      }
      catch (Throwable th) {
        currentException = th;
      } finally {
        if (ctx != null)
          ctx.setBusinessInterfaceClass(null);
        localRef.__WL_setMethodState(methodIndex);
        AllowedMethodsHelper.popBean();
      }
      try {
        retry = super.__WL_postInvokeTxRetry(wrapper, currentException);
      } catch (Throwable th) {
        currentException = th;
      }
    }
    while (retry);

    try {
      super.__WL_postInvokeCleanup(wrapper, currentException);
    } catch (Exception __ex) {
      if (__ex instanceof RemoteException) {
        throw (RemoteException)__ex;
      }
      if (__ex instanceof CMSException) {
        throw (CMSException)__ex;
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordOpsBean.startRecordDownload():" + EOL + StackTraceUtils.throwable2StackTrace(__ex), __ex);
    }
    return __result;
  }

  /**
   * Forwards the object id to the bean's startRecordSubmit; nothing is returned.
   */
  public void startRecordSubmit(ObjectId objid) throws CMSException, RemoteException {
    InvocationWrapper wrapper = null;
    RecordOps_8vnqxc_Intf localRef = null;
    int methodIndex;
    Throwable currentException = null;

    MethodDescriptor mdb = md_eo_startRecordSubmit_com_garderen_cms_client_common_ObjectId;

    // The single argument goes to the context handler exactly as the caller passed it.
    Object[] __currentTransaction = { objid };
    boolean retry;
    wrapper = super.__WL_preInvoke(mdb, new EJBContextHandler(mdb, __currentTransaction));
    do {
      retry = false;
      localRef = (RecordOps_8vnqxc_Intf)wrapper.getBean();
      methodIndex = localRef.__WL_getMethodState();
      WLSessionEJBContext ctx = null;
      try {
        AllowedMethodsHelper.pushBean(localRef);
        localRef.__WL_setMethodState(128);
        ctx = (WLSessionEJBContext)localRef.__WL_getEJBContext();
        ctx.setBusinessInterfaceClass(bIClass);

        localRef.startRecordSubmit(objid);
      }
      catch (Throwable th) {
        currentException = th;
      } finally {
        if (ctx != null)
          ctx.setBusinessInterfaceClass(null);
        localRef.__WL_setMethodState(methodIndex);
        AllowedMethodsHelper.popBean();
      }
      try {
        retry = super.__WL_postInvokeTxRetry(wrapper, currentException);
      } catch (Throwable th) {
        currentException = th;
      }
    }
    while (retry);

    try {
      super.__WL_postInvokeCleanup(wrapper, currentException);
    } catch (Exception __ex) {
      if (__ex instanceof RemoteException) {
        throw (RemoteException)__ex;
      }
      if (__ex instanceof CMSException) {
        throw (CMSException)__ex;
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordOpsBean.startRecordSubmit():" + EOL + StackTraceUtils.throwable2StackTrace(__ex), __ex);
    }
  }

  /**
   * Forwards to the bean's finishRecordDownload with no arguments.
   */
  public void finishRecordDownload() throws CMSException, RemoteException {
    InvocationWrapper wrapper = null;
    RecordOps_8vnqxc_Intf localRef = null;
    int methodIndex;
    Throwable currentException = null;

    MethodDescriptor mdb = md_eo_finishRecordDownload;

    Object[] __currentTransaction = new Object[0];
    boolean retry;
    wrapper = super.__WL_preInvoke(mdb, new EJBContextHandler(mdb, __currentTransaction));
    do {
      retry = false;
      localRef = (RecordOps_8vnqxc_Intf)wrapper.getBean();
      methodIndex = localRef.__WL_getMethodState();
      WLSessionEJBContext ctx = null;
      try {
        AllowedMethodsHelper.pushBean(localRef);
        localRef.__WL_setMethodState(128);
        ctx = (WLSessionEJBContext)localRef.__WL_getEJBContext();
        ctx.setBusinessInterfaceClass(bIClass);

        localRef.finishRecordDownload();
      }
      catch (Throwable th) {
        currentException = th;
      } finally {
        if (ctx != null)
          ctx.setBusinessInterfaceClass(null);
        localRef.__WL_setMethodState(methodIndex);
        AllowedMethodsHelper.popBean();
      }
      try {
        retry = super.__WL_postInvokeTxRetry(wrapper, currentException);
      } catch (Throwable th) {
        currentException = th;
      }
    }
    while (retry);

    try {
      super.__WL_postInvokeCleanup(wrapper, currentException);
    } catch (Exception __ex) {
      if (__ex instanceof RemoteException) {
        throw (RemoteException)__ex;
      }
      if (__ex instanceof CMSException) {
        throw (CMSException)__ex;
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordOpsBean.finishRecordDownload():" + EOL + StackTraceUtils.throwable2StackTrace(__ex), __ex);
    }
  }

  /**
   * Returns the char array the bean produces for this call.
   */
  public char[] continueRecordDownload() throws CMSException, RemoteException {
    InvocationWrapper wrapper = null;
    RecordOps_8vnqxc_Intf localRef = null;
    int methodIndex;
    Throwable currentException = null;

    MethodDescriptor mdb = md_eo_continueRecordDownload;

    Object[] __currentTransaction = new Object[0];
    boolean retry;
    wrapper = super.__WL_preInvoke(mdb, new EJBContextHandler(mdb, __currentTransaction));
    // Stays null unless the bean call returns normally, and it is returned as it stands after
    // cleanup completes.
    char[] __result = null;
    do {
      retry = false;
      localRef = (RecordOps_8vnqxc_Intf)wrapper.getBean();
      methodIndex = localRef.__WL_getMethodState();
      WLSessionEJBContext ctx = null;
      try {
        AllowedMethodsHelper.pushBean(localRef);
        localRef.__WL_setMethodState(128);
        ctx = (WLSessionEJBContext)localRef.__WL_getEJBContext();
        ctx.setBusinessInterfaceClass(bIClass);

        char[] __charArrayResult;
        __charArrayResult = localRef.continueRecordDownload();

        __result = __charArrayResult;
      }
      catch (Throwable th) {
        currentException = th;
      } finally {
        if (ctx != null)
          ctx.setBusinessInterfaceClass(null);
        localRef.__WL_setMethodState(methodIndex);
        AllowedMethodsHelper.popBean();
      }
      try {
        retry = super.__WL_postInvokeTxRetry(wrapper, currentException);
      } catch (Throwable th) {
        currentException = th;
      }
    }
    while (retry);

    try {
      super.__WL_postInvokeCleanup(wrapper, currentException);
    } catch (Exception __ex) {
      if (__ex instanceof RemoteException) {
        throw (RemoteException)__ex;
      }
      if (__ex instanceof CMSException) {
        throw (CMSException)__ex;
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordOpsBean.continueRecordDownload():" + EOL + StackTraceUtils.throwable2StackTrace(__ex), __ex);
    }
    return __result;
  }

  /**
   * One-argument overload; it uses the recordOid-only descriptor and calls the bean's matching
   * one-argument method.
   */
  public long startRecordDownload(ObjectId recordOid) throws CMSException, RemoteException {
    InvocationWrapper wrapper = null;
    RecordOps_8vnqxc_Intf localRef = null;
    int methodIndex;
    Throwable currentException = null;

    // Chosen by parameter list, so calls to the two overloads stay tied to separate descriptors.
    MethodDescriptor mdb = md_eo_startRecordDownload_com_garderen_cms_client_common_ObjectId;

    Object[] __currentTransaction = { recordOid };
    boolean retry;
    wrapper = super.__WL_preInvoke(mdb, new EJBContextHandler(mdb, __currentTransaction));
    long __result = 0;
    do {
      retry = false;
      localRef = (RecordOps_8vnqxc_Intf)wrapper.getBean();
      methodIndex = localRef.__WL_getMethodState();
      WLSessionEJBContext ctx = null;
      try {
        AllowedMethodsHelper.pushBean(localRef);
        localRef.__WL_setMethodState(128);
        ctx = (WLSessionEJBContext)localRef.__WL_getEJBContext();
        ctx.setBusinessInterfaceClass(bIClass);

        long __longResult;
        __longResult = localRef.startRecordDownload(recordOid);

        __result = __longResult;
      }
      catch (Throwable th) {
        currentException = th;
      } finally {
        if (ctx != null)
          ctx.setBusinessInterfaceClass(null);
        localRef.__WL_setMethodState(methodIndex);
        AllowedMethodsHelper.popBean();
      }
      try {
        retry = super.__WL_postInvokeTxRetry(wrapper, currentException);
      } catch (Throwable th) {
        currentException = th;
      }
    }
    while (retry);

    try {
      super.__WL_postInvokeCleanup(wrapper, currentException);
    } catch (Exception __ex) {
      if (__ex instanceof RemoteException) {
        throw (RemoteException)__ex;
      }
      if (__ex instanceof CMSException) {
        throw (CMSException)__ex;
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordOpsBean.startRecordDownload():" + EOL + StackTraceUtils.throwable2StackTrace(__ex), __ex);
    }
    return __result;
  }

  /**
   * Passes the caller's char array to the bean's continueRecordSubmit.
   */
  public void continueRecordSubmit(char[] data) throws CMSException, RemoteException {
    InvocationWrapper wrapper = null;
    RecordOps_8vnqxc_Intf localRef = null;
    int methodIndex;
    Throwable currentException = null;

    MethodDescriptor mdb = md_eo_continueRecordSubmit_Ac;

    // The array is placed in the handler's argument array as the same reference, not a copy, so
    // the handler and the bean see the same array.
    Object[] __currentTransaction = { data };
    boolean retry;
    wrapper = super.__WL_preInvoke(mdb, new EJBContextHandler(mdb, __currentTransaction));
    do {
      retry = false;
      localRef = (RecordOps_8vnqxc_Intf)wrapper.getBean();
      methodIndex = localRef.__WL_getMethodState();
      WLSessionEJBContext ctx = null;
      try {
        AllowedMethodsHelper.pushBean(localRef);
        localRef.__WL_setMethodState(128);
        ctx = (WLSessionEJBContext)localRef.__WL_getEJBContext();
        ctx.setBusinessInterfaceClass(bIClass);

        localRef.continueRecordSubmit(data);
      }
      catch (Throwable th) {
        currentException = th;
      } finally {
        if (ctx != null)
          ctx.setBusinessInterfaceClass(null);
        localRef.__WL_setMethodState(methodIndex);
        AllowedMethodsHelper.popBean();
      }
      try {
        retry = super.__WL_postInvokeTxRetry(wrapper, currentException);
      } catch (Throwable th) {
        currentException = th;
      }
    }
    while (retry);

    try {
      super.__WL_postInvokeCleanup(wrapper, currentException);
    } catch (Exception __ex) {
      if (__ex instanceof RemoteException) {
        throw (RemoteException)__ex;
      }
      if (__ex instanceof CMSException) {
        throw (CMSException)__ex;
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.RecordOpsBean.continueRecordSubmit():" + EOL + StackTraceUtils.throwable2StackTrace(__ex), __ex);
    }
  }

  /*  method for interface "weblogic.ejb.spi.BusinessObject" */

  public BusinessHandle _WL_getBusinessObjectHandle()
    throws RemoteException {
    // Delegates handle creation to the parent class, passing the descriptor kept for this
    // operation.
    return super._WL_getBusinessObjectHandle(md_eo__WL_getBusinessObjectHandle);
  }

  /**
   * Reports the name of the remote business interface class held in bIClass.
   */
  protected String getImplementedBusinessInterfaceName() {
    return bIClass.getName();
  }
}
