/*
 * Exposes the import and export operations of a stateful session bean to remote callers, routing
 * each call through the WebLogic EJB container. Each business method follows the same sequence. It
 * builds a context handler from its method descriptor and arguments, and gets an invocation
 * wrapper from the superclass pre-invoke step. It then calls the matching method on the bean the
 * wrapper holds, while the bean's method state and business interface are set, and asks the
 * superclass whether the transaction should be retried. When the loop ends, the superclass cleanup
 * step runs once with the last failure, and any exception it raises is narrowed to the checked
 * types the method declares.
 */
package com.garderen.as.server.logic.importexport;

import com.garderen.as.client.common.PkgManifest;
import com.garderen.as.client.ejb.IImportExportOpsRemote;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ExportPkgControl;
import com.garderen.as.client.javabean.ImportPkgControl;
import com.garderen.as.client.javabean.StreamOps;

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
 * Remote wrapper that forwards each business call to the bean instance and
 * repeats the call while the container asks for a transaction retry.
 */
public final class ImportExportOps_hkjj4y_IImportExportOpsRemoteImpl extends StatefulRemoteObject
  implements ImportExportOps_hkjj4y_IImportExportOpsRemoteIntf, Activatable, PlatformConstants, BusinessObject
{
  /**
   * Business interface that every call sets on the bean's context while the bean method runs; its
   * name is also what getImplementedBusinessInterfaceName reports.
   */
  private static final Class bIClass = IImportExportOpsRemote.class;
  /**
   * One descriptor per remote method; each method hands its own to both the context handler and
   * the pre-invoke step. This class only reads these public static fields, so they must hold their
   * descriptors before any remote call arrives.
   */
  public static MethodDescriptor md_eo_continueImport;
  public static MethodDescriptor md_eo_finishExport;
  public static MethodDescriptor md_eo_finishImport;
  public static MethodDescriptor md_eo_remove;
  public static MethodDescriptor md_eo_startExport_com_garderen_as_client_common_PkgManifestcom_vignette_as_client_javabean_ExportPkgControlS;
  public static MethodDescriptor md_eo_getImportExportResultStreamOps;
  public static MethodDescriptor md_eo_startImport_com_garderen_as_client_javabean_StreamOpscom_vignette_as_client_javabean_ImportPkgControl;
  public static MethodDescriptor md_eo_getPackageFileStreamOps;
  public static MethodDescriptor md_eo_continueExport_i;
  public static MethodDescriptor md_eo__WL_getBusinessObjectHandle;

  /**
   * Returns the bean's boolean answer. The result starts as false and changes only when a bean
   * call returns normally, so a run in which no attempt succeeded and cleanup raised nothing
   * returns false.
   */
  public boolean continueImport()
    throws ApplicationException, ValidationException, RemoteException
  {
    boolean result = false;

    Throwable throwable = null;

    InvocationWrapper wrapper = null;

    MethodDescriptor md = md_eo_continueImport;
    // With no arguments the handler gets an empty array, keeping the descriptor and argument list
    // together for the container.
    EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[0]);
    // Pre-invoke runs once, before the loop, so every retried attempt reuses the same wrapper and
    // its container state.
    wrapper = super.__WL_preInvoke(md, ctxHandler);

    // The do-while guarantees at least one attempt; later attempts happen only while the retry
    // check returns true.
    boolean retry = false;
    int txRetryCount = 0;
    do
    {
      // The bean is fetched from the wrapper again on each pass, so a retried attempt works on
      // whatever bean the wrapper holds at that moment.
      ImportExportOps_hkjj4y_Intf bean = (ImportExportOps_hkjj4y_Intf)wrapper.getBean();

      // Saved so the finally block can put back the state that was in force before this call,
      // rather than leaving it set for the business call.
      int prevMethodState = bean.__WL_getMethodState();
      WLSessionEJBContext bcContext = null;
      try
      {
        // The push here and the pop in finally happen once per attempt, so the helper's bean stack
        // returns to its earlier depth after every pass.
        AllowedMethodsHelper.pushBean(bean);
        // Method state 128 applies only for the duration of the business call; finally restores
        // the saved value.
        bean.__WL_setMethodState(128);

        // bcContext is assigned only here, so if an earlier step throws it stays null and the
        // finally block skips clearing the interface class.
        bcContext = (WLSessionEJBContext)bean.__WL_getEJBContext();

        bcContext.setBusinessInterfaceClass(bIClass);
        // Any Throwable, errors included, is caught and stored instead of propagating, so the
        // restore steps and the retry decision always run.
        result = bean.continueImport();
      }
      catch (Throwable localThrowable1)
      {
        throwable = localThrowable1;
      }
      finally
      {
        // Clearing the interface class after every attempt, whether it succeeded or failed, keeps
        // the context from carrying this interface into later calls.
        if (bcContext != null) {
          bcContext.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(prevMethodState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        // The stored throwable, which is null on success, is what the container uses to decide
        // whether to repeat the attempt; true sends control back to fetch the bean again.
        retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable localThrowable2)
      {
        // A failure inside the retry check replaces the bean's throwable and stops the loop, so
        // cleanup sees the most recent failure.
        throwable = localThrowable2;
        retry = false;
      }
    }while (retry);
    try
    {
      // Cleanup runs exactly once, after the final attempt, and receives the last stored
      // throwable, or null if the final attempt succeeded.
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception ex)
    {
      // Only Exception is caught here, so an Error raised by cleanup propagates unchanged. The
      // checked types in the method's signature are rethrown as they are, tested in order.
      if ((ex instanceof RemoteException))
        throw ((RemoteException)ex);
      if ((ex instanceof ApplicationException))
        throw ((ApplicationException)ex);
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      // Any other exception, such as an unchecked one, is wrapped in UnexpectedException. The
      // message names the logic method and adds the full stack trace after the platform line
      // separator EOL, and the original is kept as the cause.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.importexport.ImportExportOpsLogic.continueImport():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }

    return result;
  }

  /**
   * Uses the same loop and cleanup as continueImport, but declares no ValidationException, so
   * cleanup failures other than RemoteException and ApplicationException end up wrapped in
   * UnexpectedException.
   */
  public void finishExport()
    throws ApplicationException, RemoteException
  {
    Throwable throwable = null;

    InvocationWrapper wrapper = null;

    MethodDescriptor md = md_eo_finishExport;
    EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[0]);
    wrapper = super.__WL_preInvoke(md, ctxHandler);

    boolean retry = false;
    int txRetryCount = 0;
    do
    {
      ImportExportOps_hkjj4y_Intf bean = (ImportExportOps_hkjj4y_Intf)wrapper.getBean();

      int prevMethodState = bean.__WL_getMethodState();
      WLSessionEJBContext bcContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);

        bcContext = (WLSessionEJBContext)bean.__WL_getEJBContext();

        bcContext.setBusinessInterfaceClass(bIClass);
        // This is a void call, so an attempt records only a throwable when it fails and nothing
        // when it succeeds.
        bean.finishExport();
      }
      catch (Throwable localThrowable1)
      {
        throwable = localThrowable1;
      }
      finally
      {
        if (bcContext != null) {
          bcContext.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(prevMethodState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        // The same retry rule applies: the container's answer for this attempt decides whether the
        // export finish is attempted again.
        retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable localThrowable2)
      {
        throwable = localThrowable2;
        retry = false;
      }
    }while (retry);
    try
    {
      // Runs after the loop ends, whether it ended through success, a refused retry, or a failure
      // in the retry check.
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException))
        throw ((RemoteException)ex);
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.importexport.ImportExportOpsLogic.finishExport():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  /**
   * Returns the StreamOps produced by the bean as is; null remains the answer unless some attempt
   * returned a value.
   */
  public StreamOps finishImport()
    throws ApplicationException, ValidationException, RemoteException
  {
    StreamOps result = null;

    Throwable throwable = null;

    InvocationWrapper wrapper = null;

    MethodDescriptor md = md_eo_finishImport;
    EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[0]);
    wrapper = super.__WL_preInvoke(md, ctxHandler);

    boolean retry = false;
    int txRetryCount = 0;
    do
    {
      ImportExportOps_hkjj4y_Intf bean = (ImportExportOps_hkjj4y_Intf)wrapper.getBean();

      int prevMethodState = bean.__WL_getMethodState();
      WLSessionEJBContext bcContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);

        bcContext = (WLSessionEJBContext)bean.__WL_getEJBContext();

        bcContext.setBusinessInterfaceClass(bIClass);
        // Only a call that returns normally assigns the result, so a failed attempt leaves it as
        // it was before that attempt.
        result = bean.finishImport();
      }
      catch (Throwable localThrowable1)
      {
        throwable = localThrowable1;
      }
      finally
      {
        if (bcContext != null) {
          bcContext.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(prevMethodState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable localThrowable2)
      {
        throwable = localThrowable2;
        retry = false;
      }
    }while (retry);
    try
    {
      // The finish-import outcome reaches the caller only if cleanup returns normally; otherwise
      // one of the declared exceptions, or the wrapper exception, is thrown instead.
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException))
        throw ((RemoteException)ex);
      if ((ex instanceof ApplicationException))
        throw ((ApplicationException)ex);
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.importexport.ImportExportOpsLogic.finishImport():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }

    return result;
  }

  /**
   * Forwards to bean.remove() through the same retry loop and cleanup as the business methods.
   * Like finishExport, it rethrows only RemoteException and ApplicationException directly.
   */
  public void remove()
    throws ApplicationException, RemoteException
  {
    Throwable throwable = null;

    InvocationWrapper wrapper = null;

    MethodDescriptor md = md_eo_remove;
    EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[0]);
    wrapper = super.__WL_preInvoke(md, ctxHandler);

    boolean retry = false;
    int txRetryCount = 0;
    do
    {
      ImportExportOps_hkjj4y_Intf bean = (ImportExportOps_hkjj4y_Intf)wrapper.getBean();

      int prevMethodState = bean.__WL_getMethodState();
      WLSessionEJBContext bcContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);

        bcContext = (WLSessionEJBContext)bean.__WL_getEJBContext();

        bcContext.setBusinessInterfaceClass(bIClass);
        // The bean's own remove runs with method state 128 and the business interface set, exactly
        // as the business calls do.
        bean.remove();
      }
      catch (Throwable localThrowable1)
      {
        throwable = localThrowable1;
      }
      finally
      {
        if (bcContext != null) {
          bcContext.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(prevMethodState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable localThrowable2)
      {
        throwable = localThrowable2;
        retry = false;
      }
    }while (retry);
    try
    {
      // Any failure from bean.remove() that the retry check does not absorb reaches the caller
      // through this cleanup step.
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException))
        throw ((RemoteException)ex);
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.importexport.ImportExportOpsLogic.remove():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  /**
   * Returns the bean's int result, which is 0 unless an attempt returns normally.
   */
  public int startExport(PkgManifest manifest, ExportPkgControl control, String value)
    throws ApplicationException, ValidationException, RemoteException
  {
    int result = 0;

    Throwable throwable = null;

    InvocationWrapper wrapper = null;

    MethodDescriptor md = md_eo_startExport_com_garderen_as_client_common_PkgManifestcom_vignette_as_client_javabean_ExportPkgControlS;
    // The three arguments go to the handler in declared order. Each attempt passes the same object
    // references to the bean, so a retry sees manifest and control as an earlier attempt left
    // them.
    EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[] { manifest, control, value });
    wrapper = super.__WL_preInvoke(md, ctxHandler);

    boolean retry = false;
    int txRetryCount = 0;
    do
    {
      ImportExportOps_hkjj4y_Intf bean = (ImportExportOps_hkjj4y_Intf)wrapper.getBean();

      int prevMethodState = bean.__WL_getMethodState();
      WLSessionEJBContext bcContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);

        bcContext = (WLSessionEJBContext)bean.__WL_getEJBContext();

        bcContext.setBusinessInterfaceClass(bIClass);
        // The value string passes through untouched; this class does no checking of any of the
        // three arguments.
        result = bean.startExport(manifest, control, value);
      }
      catch (Throwable localThrowable1)
      {
        throwable = localThrowable1;
      }
      finally
      {
        if (bcContext != null) {
          bcContext.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(prevMethodState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable localThrowable2)
      {
        throwable = localThrowable2;
        retry = false;
      }
    }while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException))
        throw ((RemoteException)ex);
      if ((ex instanceof ApplicationException))
        throw ((ApplicationException)ex);
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      // The ValidationException test comes after the ApplicationException test, so an exception
      // that matches both is rethrown as ApplicationException.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.importexport.ImportExportOpsLogic.startExport():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }

    return result;
  }

  /**
   * Returns the result stream operations from the bean, or null when no attempt returned one.
   */
  public StreamOps getImportExportResultStreamOps()
    throws ApplicationException, ValidationException, RemoteException
  {
    StreamOps result = null;

    Throwable throwable = null;

    InvocationWrapper wrapper = null;

    MethodDescriptor md = md_eo_getImportExportResultStreamOps;
    EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[0]);
    wrapper = super.__WL_preInvoke(md, ctxHandler);

    boolean retry = false;
    int txRetryCount = 0;
    do
    {
      ImportExportOps_hkjj4y_Intf bean = (ImportExportOps_hkjj4y_Intf)wrapper.getBean();

      int prevMethodState = bean.__WL_getMethodState();
      WLSessionEJBContext bcContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);

        bcContext = (WLSessionEJBContext)bean.__WL_getEJBContext();

        bcContext.setBusinessInterfaceClass(bIClass);
        // The returned object is handed back as the method's result without being inspected.
        result = bean.getImportExportResultStreamOps();
      }
      catch (Throwable localThrowable1)
      {
        throwable = localThrowable1;
      }
      finally
      {
        if (bcContext != null) {
          bcContext.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(prevMethodState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable localThrowable2)
      {
        throwable = localThrowable2;
        retry = false;
      }
    }while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException))
        throw ((RemoteException)ex);
      if ((ex instanceof ApplicationException))
        throw ((ApplicationException)ex);
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.importexport.ImportExportOpsLogic.getImportExportResultStreamOps():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }

    return result;
  }

  /**
   * This is a void call taking the stream operations and import control. Both are given to the
   * context handler and to every attempt on the bean.
   */
  public void startImport(StreamOps ops, ImportPkgControl control)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable throwable = null;

    InvocationWrapper wrapper = null;

    MethodDescriptor md = md_eo_startImport_com_garderen_as_client_javabean_StreamOpscom_vignette_as_client_javabean_ImportPkgControl;
    // The argument array keeps the parameter order ops, control, matching the descriptor's
    // signature.
    EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[] { ops, control });
    wrapper = super.__WL_preInvoke(md, ctxHandler);

    boolean retry = false;
    int txRetryCount = 0;
    do
    {
      ImportExportOps_hkjj4y_Intf bean = (ImportExportOps_hkjj4y_Intf)wrapper.getBean();

      int prevMethodState = bean.__WL_getMethodState();
      WLSessionEJBContext bcContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);

        bcContext = (WLSessionEJBContext)bean.__WL_getEJBContext();

        bcContext.setBusinessInterfaceClass(bIClass);
        // A ValidationException from the bean is stored like any other throwable; only cleanup
        // decides whether it reaches the caller.
        bean.startImport(ops, control);
      }
      catch (Throwable localThrowable1)
      {
        throwable = localThrowable1;
      }
      finally
      {
        if (bcContext != null) {
          bcContext.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(prevMethodState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable localThrowable2)
      {
        throwable = localThrowable2;
        retry = false;
      }
    }while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException))
        throw ((RemoteException)ex);
      if ((ex instanceof ApplicationException))
        throw ((ApplicationException)ex);
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.importexport.ImportExportOpsLogic.startImport():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  /**
   * Returns the package file stream operations from the bean, or null when no attempt returned
   * one. Only RemoteException and ApplicationException are rethrown as they are.
   */
  public StreamOps getPackageFileStreamOps()
    throws ApplicationException, RemoteException
  {
    StreamOps result = null;

    Throwable throwable = null;

    InvocationWrapper wrapper = null;

    MethodDescriptor md = md_eo_getPackageFileStreamOps;
    EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[0]);
    wrapper = super.__WL_preInvoke(md, ctxHandler);

    boolean retry = false;
    int txRetryCount = 0;
    do
    {
      ImportExportOps_hkjj4y_Intf bean = (ImportExportOps_hkjj4y_Intf)wrapper.getBean();

      int prevMethodState = bean.__WL_getMethodState();
      WLSessionEJBContext bcContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);

        bcContext = (WLSessionEJBContext)bean.__WL_getEJBContext();

        bcContext.setBusinessInterfaceClass(bIClass);
        // The bean call has no arguments, so every retried attempt makes exactly the same request.
        result = bean.getPackageFileStreamOps();
      }
      catch (Throwable localThrowable1)
      {
        throwable = localThrowable1;
      }
      finally
      {
        if (bcContext != null) {
          bcContext.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(prevMethodState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable localThrowable2)
      {
        throwable = localThrowable2;
        retry = false;
      }
    }while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException))
        throw ((RemoteException)ex);
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.importexport.ImportExportOpsLogic.getPackageFileStreamOps():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }

    return result;
  }

  /**
   * Passes an int to the bean and returns its int result, or 0 when no attempt returned. Only
   * RemoteException and ApplicationException are rethrown as they are.
   */
  public int continueExport(int value)
    throws ApplicationException, RemoteException
  {
    int result = 0;

    Throwable throwable = null;

    InvocationWrapper wrapper = null;

    MethodDescriptor md = md_eo_continueExport_i;
    // The int is boxed because the argument array holds only objects; for example, 5 is stored as
    // an Integer with value 5.
    EJBContextHandler ctxHandler = new EJBContextHandler(md, new Object[] { new Integer(value) });
    wrapper = super.__WL_preInvoke(md, ctxHandler);

    boolean retry = false;
    int txRetryCount = 0;
    do
    {
      ImportExportOps_hkjj4y_Intf bean = (ImportExportOps_hkjj4y_Intf)wrapper.getBean();

      int prevMethodState = bean.__WL_getMethodState();
      WLSessionEJBContext bcContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);

        bcContext = (WLSessionEJBContext)bean.__WL_getEJBContext();

        bcContext.setBusinessInterfaceClass(bIClass);
        // The bean receives the original primitive value, not the boxed copy held by the context
        // handler.
        result = bean.continueExport(value);
      }
      catch (Throwable localThrowable1)
      {
        throwable = localThrowable1;
      }
      finally
      {
        if (bcContext != null) {
          bcContext.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(prevMethodState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, throwable);
      }
      catch (Throwable localThrowable2)
      {
        throwable = localThrowable2;
        retry = false;
      }
    }while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, throwable);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException))
        throw ((RemoteException)ex);
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      // The method's declared exceptions leave out ValidationException, so a ValidationException
      // from cleanup is wrapped here rather than rethrown.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.importexport.ImportExportOpsLogic.continueExport():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }

    return result;
  }

  /**
   * Has no retry loop, method-state handling or exception narrowing; the superclass builds the
   * handle from this method's descriptor.
   */
  public BusinessHandle _WL_getBusinessObjectHandle()
    throws RemoteException
  {
    return super._WL_getBusinessObjectHandle(md_eo__WL_getBusinessObjectHandle);
  }

  /**
   * Returns the fully qualified name of the remote business interface, the same class that each
   * call sets on the bean's context.
   */
  protected String getImplementedBusinessInterfaceName()
  {
    return bIClass.getName();
  }
}
