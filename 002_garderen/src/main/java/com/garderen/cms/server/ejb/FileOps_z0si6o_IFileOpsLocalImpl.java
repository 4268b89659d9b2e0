/*
 * Gives co-located callers the file operations of a session bean through IFileOpsLocal, and runs
 * each call inside the container's invocation protocol. Every business method follows the same
 * sequence. It packs its arguments with its static MethodDescriptor into an EJBContextHandler and
 * gets an InvocationWrapper from __WL_preInvoke. It then runs the bean method while the bean is
 * pushed on AllowedMethodsHelper and its context holds this interface class. It repeats that while
 * __WL_postInvokeTxRetry returns true, then passes the last failure to __WL_postInvokeCleanup.
 * This class keeps no per-call fields; what the bean remembers between calls lives in the instance
 * that wrapper.getBean() returns.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.FileItemBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.FileItem;
import com.garderen.cms.client.ejb.IFileOpsLocal;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.ejb.EJBException;

import weblogic.ejb.container.interfaces.WLSessionEJBContext;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb.container.internal.StatefulLocalObject;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

public final class FileOps_z0si6o_IFileOpsLocalImpl extends StatefulLocalObject implements IFileOpsLocal, PlatformConstants, Serializable {

  /**
   * Set on the bean's session context at the start of each call and reset to null in the finally
   * block, so it is present on the context only while a call through this object is running.
   */
  private static final Class businessInterfaceClass = IFileOpsLocal.class;
  /**
   * Descriptors keyed per business method and passed both to EJBContextHandler and to
   * __WL_preInvoke. The two attach overloads and the two finishFileSubmit overloads each use a
   * separate field. None of these fields is assigned in this class, so a call uses whatever value
   * the field holds at that moment.
   */
  public static MethodDescriptor md_eo_attach_com_garderen_cms_client_common_FileItemBundleb;
  public static MethodDescriptor md_eo_finishFileSubmit;
  public static MethodDescriptor md_eo_startFileSnapshotDownload_com_garderen_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_continueFileDownload_i;
  public static MethodDescriptor md_eo_finishFileSubmit_b;
  public static MethodDescriptor md_eo_startFileSubmitWithId_com_garderen_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_remove;
  public static MethodDescriptor md_eo_attach_com_garderen_cms_client_common_FileItemBundle;
  public static MethodDescriptor md_eo_finishFileDownload;
  public static MethodDescriptor md_eo_startFileSubmit_com_garderen_cms_client_common_FileItemBundle;
  public static MethodDescriptor md_eo_continueFileSubmit_Ay;
  public static MethodDescriptor md_eo_startFileDownload_com_garderen_cms_client_common_ObjectId;

  public FileItem attach(FileItemBundle bundle, boolean overwrite) throws CMSException {
    // Holds the failure from the bean call or from the retry check, and is what
    // __WL_postInvokeCleanup finally receives.
    Throwable throwable = null;
    Exception exception = null;
    MethodDescriptor md = md_eo_attach_com_garderen_cms_client_common_FileItemBundleb;
    // The primitive flag is boxed because the context handler takes an Object array. Elements
    // follow the parameter order: bundle first, then overwrite.
    Object[] args = {bundle, new Boolean(overwrite)};
    // This wrapper supplies the bean instance on every attempt and is handed back to both
    // post-invoke steps, which ties the whole call together.
    InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, args));
    // Keeps null unless the bean method returns.
    FileItem retVal = null;

    // the container may ask to retry the call within a new transaction
    boolean retry;
    // Each pass fetches the bean from the wrapper again and re-reads its method state. Example:
    // the first attempt throws, __WL_postInvokeTxRetry returns true and the body runs again; on
    // the second pass it returns false and the loop ends.
    do {
      FileOps_z0si6o_Intf ejbBean = (FileOps_z0si6o_Intf) wrapper.getBean();
      // Saved so the finally block can put the bean back in the state it had before this call,
      // whatever that was.
      int oldMethodState = ejbBean.__WL_getMethodState();
      WLSessionEJBContext ctx = null;

      try {
        // Setup order is push bean, set method state, then set interface class; the finally block
        // undoes them in reverse order.
        AllowedMethodsHelper.pushBean(ejbBean);
        // business method state
        ejbBean.__WL_setMethodState(128);
        // ctx is assigned only once this cast succeeds. If pushBean, the state change or the cast
        // throws first, ctx stays null and the finally block skips the reset.
        ctx = (WLSessionEJBContext) ejbBean.__WL_getEJBContext();
        ctx.setBusinessInterfaceClass(businessInterfaceClass);
        // Any Throwable, CMSException included, is caught below instead of propagating, so the
        // state restore and the retry check still run.
        retVal = ejbBean.attach(bundle, overwrite);
      }
      catch (Throwable er) {
        throwable = er;
      }
      finally {
        // Skips the reset when the call failed before ctx was assigned.
        if (ctx != null) {
          ctx.setBusinessInterfaceClass(null);
        }
        ejbBean.__WL_setMethodState(oldMethodState);
        // Popped even when the bean method throws, which keeps the pushBean and popBean calls on
        // AllowedMethodsHelper balanced.
        AllowedMethodsHelper.popBean();
      }

      try {
        // Receives null after a successful call; true sends control back through the loop with a
        // freshly fetched bean.
        retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable er1) {
        // A failure in the retry check replaces the earlier throwable and ends the loop, so
        // cleanup sees the newer error.
        throwable = er1;
        retry = false;
      }
    }
    while (retry);

    try {
      // An exception from the bean reaches the caller only in the form cleanup throws. If cleanup
      // returns normally, retVal is returned as the bean left it.
      super.__WL_postInvokeCleanup(wrapper, throwable);
      return retVal;
    }
    catch (Exception e) {
      // EJBException and CMSException pass through unchanged and any other exception is wrapped.
      // Example: an IllegalStateException becomes an EJBException whose message is the method
      // text, EOL, then the stack trace as a string, with the original kept as the cause. EOL
      // comes from the implemented PlatformConstants interface.
      if (e instanceof EJBException)
        throw (EJBException) e;
      if (e instanceof CMSException)
        throw (CMSException) e;
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.FileOpsBean.attach():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }
  /**
   * Runs the same protocol as the two-argument attach, with its own descriptor and the bean's
   * no-argument finishFileSubmit.
   */
  public FileItem finishFileSubmit() throws CMSException {
    Throwable throwable = null;
    Exception exception = null;
    MethodDescriptor md = md_eo_finishFileSubmit;
    // An empty array, not null, is given to the context handler for a method without parameters.
    Object[] args = {};
    InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, args));
    FileItem retVal = null;

    boolean retry;
    do {
      FileOps_z0si6o_Intf ejbBean = (FileOps_z0si6o_Intf) wrapper.getBean();
      int oldMethodState = ejbBean.__WL_getMethodState();
      WLSessionEJBContext ctx = null;

      try {
        AllowedMethodsHelper.pushBean(ejbBean);
        ejbBean.__WL_setMethodState(128);
        ctx = (WLSessionEJBContext) ejbBean.__WL_getEJBContext();
        ctx.setBusinessInterfaceClass(businessInterfaceClass);
        // Calls the no-argument overload; the boolean overload goes through a separate descriptor.
        retVal = ejbBean.finishFileSubmit();
      }
      catch (Throwable er) {
        throwable = er;
      }
      finally {
        if (ctx != null) {
          ctx.setBusinessInterfaceClass(null);
        }
        ejbBean.__WL_setMethodState(oldMethodState);
        AllowedMethodsHelper.popBean();
      }

      try {
        retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable er1) {
        throwable = er1;
        retry = false;
      }
    }
    while (retry);

    try {
      super.__WL_postInvokeCleanup(wrapper, throwable);
      return retVal;
    }
    catch (Exception e) {
      if (e instanceof EJBException)
        throw (EJBException) e;
      if (e instanceof CMSException)
        throw (CMSException) e;
      // This text is the same as in the boolean overload, so the message alone does not show which
      // overload was running.
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.FileOpsBean.finishFileSubmit():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }

  /**
   * Returns the bean's long result, or the 0L that retVal starts with if the bean method never
   * returned.
   */
  public long startFileSnapshotDownload(ObjectId oid) throws CMSException {
    Throwable throwable = null;
    Exception exception = null;
    MethodDescriptor md = md_eo_startFileSnapshotDownload_com_garderen_cms_client_common_ObjectId;
    // The ObjectId is passed as is, with no check for null, both into the array and to the bean.
    Object[] args = {oid};
    InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, args));
    long retVal = 0L;

    boolean retry;
    do {
      FileOps_z0si6o_Intf ejbBean = (FileOps_z0si6o_Intf) wrapper.getBean();
      int oldMethodState = ejbBean.__WL_getMethodState();
      WLSessionEJBContext ctx = null;

      try {
        AllowedMethodsHelper.pushBean(ejbBean);
        ejbBean.__WL_setMethodState(128);
        ctx = (WLSessionEJBContext) ejbBean.__WL_getEJBContext();
        ctx.setBusinessInterfaceClass(businessInterfaceClass);
        // The result is stored before the finally block runs, so restoring the method state cannot
        // change it.
        retVal = ejbBean.startFileSnapshotDownload(oid);
      }
      catch (Throwable er) {
        throwable = er;
      }
      finally {
        if (ctx != null) {
          ctx.setBusinessInterfaceClass(null);
        }
        ejbBean.__WL_setMethodState(oldMethodState);
        AllowedMethodsHelper.popBean();
      }

      try {
        retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable er1) {
        throwable = er1;
        retry = false;
      }
    }
    while (retry);

    try {
      super.__WL_postInvokeCleanup(wrapper, throwable);
      return retVal;
    }
    catch (Exception e) {
      if (e instanceof EJBException)
        throw (EJBException) e;
      if (e instanceof CMSException)
        throw (CMSException) e;
      // The method name in the message lets the wrapped exception identify this operation.
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.FileOpsBean.startFileSnapshotDownload():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }

  /**
   * Returns the byte array from the bean's continueFileDownload, or null if the bean never
   * returned one.
   */
  public byte[] continueFileDownload(int read) throws CMSException {
    Throwable throwable = null;
    Exception exception = null;
    MethodDescriptor md = md_eo_continueFileDownload_i;
    // The int is boxed as an Integer for the argument array; this class gives no meaning to its
    // value and does not check its range.
    Object[] args = {new Integer(read)};
    InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, args));
    byte[] retVal = null;

    boolean retry;
    do {
      FileOps_z0si6o_Intf ejbBean = (FileOps_z0si6o_Intf) wrapper.getBean();
      int oldMethodState = ejbBean.__WL_getMethodState();
      WLSessionEJBContext ctx = null;

      try {
        AllowedMethodsHelper.pushBean(ejbBean);
        ejbBean.__WL_setMethodState(128);
        ctx = (WLSessionEJBContext) ejbBean.__WL_getEJBContext();
        ctx.setBusinessInterfaceClass(businessInterfaceClass);
        // The array the bean returns is handed to the caller with no copy made here.
        retVal = ejbBean.continueFileDownload(read);
      }
      catch (Throwable er) {
        throwable = er;
      }
      finally {
        if (ctx != null) {
          ctx.setBusinessInterfaceClass(null);
        }
        ejbBean.__WL_setMethodState(oldMethodState);
        AllowedMethodsHelper.popBean();
      }

      try {
        retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable er1) {
        throwable = er1;
        retry = false;
      }
    }
    while (retry);

    try {
      super.__WL_postInvokeCleanup(wrapper, throwable);
      return retVal;
    }
    catch (Exception e) {
      if (e instanceof EJBException)
        throw (EJBException) e;
      if (e instanceof CMSException)
        throw (CMSException) e;
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.FileOpsBean.continueFileDownload():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }

  /**
   * Same protocol as the no-argument finishFileSubmit, but with the boolean descriptor and the
   * bean's boolean overload.
   */
  public FileItem finishFileSubmit(boolean createVersionArchive) throws CMSException {
    Throwable throwable = null;
    Exception exception = null;
    MethodDescriptor md = md_eo_finishFileSubmit_b;
    // createVersionArchive is boxed so it can sit in the Object array that the context handler
    // receives.
    Object[] args = {new Boolean(createVersionArchive)};
    InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, args));
    FileItem retVal = null;

    boolean retry;
    do {
      FileOps_z0si6o_Intf ejbBean = (FileOps_z0si6o_Intf) wrapper.getBean();
      int oldMethodState = ejbBean.__WL_getMethodState();
      WLSessionEJBContext ctx = null;

      try {
        AllowedMethodsHelper.pushBean(ejbBean);
        ejbBean.__WL_setMethodState(128);
        ctx = (WLSessionEJBContext) ejbBean.__WL_getEJBContext();
        ctx.setBusinessInterfaceClass(businessInterfaceClass);
        retVal = ejbBean.finishFileSubmit(createVersionArchive);
      }
      catch (Throwable er) {
        throwable = er;
      }
      finally {
        if (ctx != null) {
          ctx.setBusinessInterfaceClass(null);
        }
        ejbBean.__WL_setMethodState(oldMethodState);
        AllowedMethodsHelper.popBean();
      }

      try {
        retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable er1) {
        throwable = er1;
        retry = false;
      }
    }
    while (retry);

    try {
      super.__WL_postInvokeCleanup(wrapper, throwable);
      return retVal;
    }
    catch (Exception e) {
      if (e instanceof EJBException)
        throw (EJBException) e;
      if (e instanceof CMSException)
        throw (CMSException) e;
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.FileOpsBean.finishFileSubmit():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }

  /**
   * There is no retVal. After the loop only cleanup runs, and a normal return means cleanup threw
   * nothing.
   */
  public void startFileSubmitWithId(ObjectId oid) throws CMSException {
    Throwable throwable = null;
    Exception exception = null;
    MethodDescriptor md = md_eo_startFileSubmitWithId_com_garderen_cms_client_common_ObjectId;
    Object[] args = {oid};
    InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, args));

    boolean retry;
    do {
      FileOps_z0si6o_Intf ejbBean = (FileOps_z0si6o_Intf) wrapper.getBean();
      int oldMethodState = ejbBean.__WL_getMethodState();
      WLSessionEJBContext ctx = null;

      try {
        AllowedMethodsHelper.pushBean(ejbBean);
        ejbBean.__WL_setMethodState(128);
        ctx = (WLSessionEJBContext) ejbBean.__WL_getEJBContext();
        ctx.setBusinessInterfaceClass(businessInterfaceClass);
        // The bean method returns nothing, so success or failure shows only through throwable.
        ejbBean.startFileSubmitWithId(oid);
      }
      catch (Throwable er) {
        throwable = er;
      }
      finally {
        if (ctx != null) {
          ctx.setBusinessInterfaceClass(null);
        }
        ejbBean.__WL_setMethodState(oldMethodState);
        AllowedMethodsHelper.popBean();
      }

      try {
        retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable er1) {
        throwable = er1;
        retry = false;
      }
    }
    while (retry);

    try {
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception e) {
      if (e instanceof EJBException)
        throw (EJBException) e;
      if (e instanceof CMSException)
        throw (CMSException) e;
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.FileOpsBean.startFileSubmitWithId():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }

  /**
   * Dispatched like any other business method: its own descriptor, an empty argument array, and
   * the same retry and cleanup steps.
   */
  public void remove() throws CMSException {
    Throwable throwable = null;
    Exception exception = null;
    MethodDescriptor md = md_eo_remove;
    Object[] args = {};
    InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, args));

    boolean retry;
    do {
      FileOps_z0si6o_Intf ejbBean = (FileOps_z0si6o_Intf) wrapper.getBean();
      int oldMethodState = ejbBean.__WL_getMethodState();
      WLSessionEJBContext ctx = null;

      try {
        AllowedMethodsHelper.pushBean(ejbBean);
        ejbBean.__WL_setMethodState(128);
        ctx = (WLSessionEJBContext) ejbBean.__WL_getEJBContext();
        ctx.setBusinessInterfaceClass(businessInterfaceClass);
        // This is the bean's own remove method, reached through the same push, state and
        // interface-class setup as the other calls.
        ejbBean.remove();
      }
      catch (Throwable er) {
        throwable = er;
      }
      finally {
        if (ctx != null) {
          ctx.setBusinessInterfaceClass(null);
        }
        ejbBean.__WL_setMethodState(oldMethodState);
        AllowedMethodsHelper.popBean();
      }

      try {
        retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable er1) {
        throwable = er1;
        retry = false;
      }
    }
    while (retry);

    try {
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception e) {
      if (e instanceof EJBException)
        throw (EJBException) e;
      if (e instanceof CMSException)
        throw (CMSException) e;
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.FileOpsBean.remove():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }

  /**
   * The one-argument attach passes md_eo_attach_com_garderen_cms_client_common_FileItemBundle, not
   * the descriptor of the two-argument form, even though both messages name FileOpsBean.attach().
   */
  public FileItem attach(FileItemBundle bundle) throws CMSException {
    Throwable throwable = null;
    Exception exception = null;
    MethodDescriptor md = md_eo_attach_com_garderen_cms_client_common_FileItemBundle;
    // Only the bundle goes into the argument array; no overwrite flag is added for this overload.
    Object[] args = {bundle};
    InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, args));
    FileItem retVal = null;

    boolean retry;
    do {
      FileOps_z0si6o_Intf ejbBean = (FileOps_z0si6o_Intf) wrapper.getBean();
      int oldMethodState = ejbBean.__WL_getMethodState();
      WLSessionEJBContext ctx = null;

      try {
        AllowedMethodsHelper.pushBean(ejbBean);
        ejbBean.__WL_setMethodState(128);
        ctx = (WLSessionEJBContext) ejbBean.__WL_getEJBContext();
        ctx.setBusinessInterfaceClass(businessInterfaceClass);
        // Calls the bean's one-argument attach directly, not the two-argument method of this
        // class, so the call passes through pre-invoke and cleanup only once.
        retVal = ejbBean.attach(bundle);
      }
      catch (Throwable er) {
        throwable = er;
      }
      finally {
        if (ctx != null) {
          ctx.setBusinessInterfaceClass(null);
        }
        ejbBean.__WL_setMethodState(oldMethodState);
        AllowedMethodsHelper.popBean();
      }

      try {
        retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable er1) {
        throwable = er1;
        retry = false;
      }
    }
    while (retry);

    try {
      super.__WL_postInvokeCleanup(wrapper, throwable);
      return retVal;
    }
    catch (Exception e) {
      if (e instanceof EJBException)
        throw (EJBException) e;
      if (e instanceof CMSException)
        throw (CMSException) e;
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.FileOpsBean.attach():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }

  /**
   * Void download counterpart, with an empty argument array and its own descriptor.
   */
  public void finishFileDownload() throws CMSException {
    Throwable throwable = null;
    Exception exception = null;
    MethodDescriptor md = md_eo_finishFileDownload;
    Object[] args = {};
    InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, args));

    boolean retry;
    do {
      FileOps_z0si6o_Intf ejbBean = (FileOps_z0si6o_Intf) wrapper.getBean();
      int oldMethodState = ejbBean.__WL_getMethodState();
      WLSessionEJBContext ctx = null;

      try {
        AllowedMethodsHelper.pushBean(ejbBean);
        ejbBean.__WL_setMethodState(128);
        ctx = (WLSessionEJBContext) ejbBean.__WL_getEJBContext();
        ctx.setBusinessInterfaceClass(businessInterfaceClass);
        // Any failure here is caught and sent through the retry check, then to cleanup, like the
        // other calls.
        ejbBean.finishFileDownload();
      }
      catch (Throwable er) {
        throwable = er;
      }
      finally {
        if (ctx != null) {
          ctx.setBusinessInterfaceClass(null);
        }
        ejbBean.__WL_setMethodState(oldMethodState);
        AllowedMethodsHelper.popBean();
      }

      try {
        retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable er1) {
        throwable = er1;
        retry = false;
      }
    }
    while (retry);

    try {
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception e) {
      if (e instanceof EJBException)
        throw (EJBException) e;
      if (e instanceof CMSException)
        throw (CMSException) e;
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.FileOpsBean.finishFileDownload():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }

  /**
   * The bundle reference goes unchanged into both the argument array and the bean call.
   */
  public void startFileSubmit(FileItemBundle bundle) throws CMSException {
    Throwable throwable = null;
    Exception exception = null;
    MethodDescriptor md = md_eo_startFileSubmit_com_garderen_cms_client_common_FileItemBundle;
    // A single-element array, because startFileSubmit takes only the bundle.
    Object[] args = {bundle};
    InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, args));

    boolean retry;
    do {
      FileOps_z0si6o_Intf ejbBean = (FileOps_z0si6o_Intf) wrapper.getBean();
      int oldMethodState = ejbBean.__WL_getMethodState();
      WLSessionEJBContext ctx = null;

      try {
        AllowedMethodsHelper.pushBean(ejbBean);
        ejbBean.__WL_setMethodState(128);
        ctx = (WLSessionEJBContext) ejbBean.__WL_getEJBContext();
        ctx.setBusinessInterfaceClass(businessInterfaceClass);
        ejbBean.startFileSubmit(bundle);
      }
      catch (Throwable er) {
        throwable = er;
      }
      finally {
        if (ctx != null) {
          ctx.setBusinessInterfaceClass(null);
        }
        ejbBean.__WL_setMethodState(oldMethodState);
        AllowedMethodsHelper.popBean();
      }

      try {
        retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable er1) {
        throwable = er1;
        retry = false;
      }
    }
    while (retry);

    try {
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception e) {
      if (e instanceof EJBException)
        throw (EJBException) e;
      if (e instanceof CMSException)
        throw (CMSException) e;
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.FileOpsBean.startFileSubmit():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }

  /**
   * Passes each chunk of bytes to the bean's continueFileSubmit through the same protocol.
   */
  public void continueFileSubmit(byte[] nextData) throws CMSException {
    Throwable throwable = null;
    Exception exception = null;
    MethodDescriptor md = md_eo_continueFileSubmit_Ay;
    // The byte array sits as a single element of the Object array; Java does not spread it into
    // separate arguments, because byte[] is not an Object[].
    Object[] args = {nextData};
    InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, args));

    boolean retry;
    do {
      FileOps_z0si6o_Intf ejbBean = (FileOps_z0si6o_Intf) wrapper.getBean();
      int oldMethodState = ejbBean.__WL_getMethodState();
      WLSessionEJBContext ctx = null;

      try {
        AllowedMethodsHelper.pushBean(ejbBean);
        ejbBean.__WL_setMethodState(128);
        ctx = (WLSessionEJBContext) ejbBean.__WL_getEJBContext();
        ctx.setBusinessInterfaceClass(businessInterfaceClass);
        // The caller's array is passed to the bean by reference; this class does not copy it.
        ejbBean.continueFileSubmit(nextData);
      }
      catch (Throwable er) {
        throwable = er;
      }
      finally {
        if (ctx != null) {
          ctx.setBusinessInterfaceClass(null);
        }
        ejbBean.__WL_setMethodState(oldMethodState);
        AllowedMethodsHelper.popBean();
      }

      try {
        retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable er1) {
        throwable = er1;
        retry = false;
      }
    }
    while (retry);

    try {
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception e) {
      if (e instanceof EJBException)
        throw (EJBException) e;
      if (e instanceof CMSException)
        throw (CMSException) e;
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.FileOpsBean.continueFileSubmit():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }

  /**
   * Same shape as startFileSnapshotDownload but with its own descriptor and bean method; retVal
   * starts at 0L.
   */
  public long startFileDownload(ObjectId oid) throws CMSException {
    Throwable throwable = null;
    Exception exception = null;
    MethodDescriptor md = md_eo_startFileDownload_com_garderen_cms_client_common_ObjectId;
    Object[] args = {oid};
    InvocationWrapper wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, args));
    long retVal = 0L;

    boolean retry;
    do {
      FileOps_z0si6o_Intf ejbBean = (FileOps_z0si6o_Intf) wrapper.getBean();
      int oldMethodState = ejbBean.__WL_getMethodState();
      WLSessionEJBContext ctx = null;

      try {
        AllowedMethodsHelper.pushBean(ejbBean);
        ejbBean.__WL_setMethodState(128);
        ctx = (WLSessionEJBContext) ejbBean.__WL_getEJBContext();
        ctx.setBusinessInterfaceClass(businessInterfaceClass);
        // The long is copied out inside the try block, so it survives the state restore in
        // finally.
        retVal = ejbBean.startFileDownload(oid);
      }
      catch (Throwable er) {
        throwable = er;
      }
      finally {
        if (ctx != null) {
          ctx.setBusinessInterfaceClass(null);
        }
        ejbBean.__WL_setMethodState(oldMethodState);
        AllowedMethodsHelper.popBean();
      }

      try {
        retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable er1) {
        throwable = er1;
        retry = false;
      }
    }
    while (retry);

    try {
      super.__WL_postInvokeCleanup(wrapper, throwable);
      return retVal;
    }
    catch (Exception e) {
      if (e instanceof EJBException)
        throw (EJBException) e;
      if (e instanceof CMSException)
        throw (CMSException) e;
      // Any exception from cleanup that is neither EJBException nor CMSException ends up as an
      // EJBException carrying this method name and the stack trace text.
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.FileOpsBean.startFileDownload():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }
  /**
   * Java serialization calls this private hook when an instance is written. Throwing the unchecked
   * EJBException stops the write even though the class implements Serializable, and the declared
   * IOException is never thrown here.
   */
  private void writeObject(ObjectOutputStream stream) throws IOException {
    throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
  }
  /**
   * The matching read hook, which blocks rebuilding an instance from a stream with the same
   * EJBException.
   */
  private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
    throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
  }
}
