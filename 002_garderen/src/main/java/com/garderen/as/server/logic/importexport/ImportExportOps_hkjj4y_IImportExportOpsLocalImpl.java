/*
 * Exposes the IImportExportOpsLocal operations to co-located callers by forwarding each call to a
 * bean obtained through the WebLogic EJB container. Every business method follows one sequence.
 * First, __WL_preInvoke runs with that method's descriptor and its arguments. Then a loop fetches
 * the bean from the InvocationWrapper, marks its method state and business interface for the call,
 * invokes it, restores that state, and asks __WL_postInvokeTxRetry whether to run again. After the
 * loop, __WL_postInvokeCleanup receives the final throwable, and its exceptions reach the caller
 * either rethrown as declared types or wrapped in EJBException. The static descriptors and bIClass
 * are the only state shared between calls, and Java serialization of the object is refused both
 * ways.
 */
package com.garderen.as.server.logic.importexport;

import com.garderen.as.client.ejb.IImportExportOpsLocal;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ImportPkgControl;
import com.garderen.as.client.javabean.StreamOps;

import javax.ejb.EJBException;

import weblogic.ejb.container.interfaces.WLSessionEJBContext;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

/*
* Stubs used to define local interface behavior
*/

public final class ImportExportOps_hkjj4y_IImportExportOpsLocalImpl 
      extends weblogic.ejb.container.internal.StatefulLocalObject
      implements IImportExportOpsLocal ,PlatformConstants, java.io.Serializable
{
	/**
	 * Business interface handed to the bean's session context for the length of each forwarded
	 * call and reset to null in the finally block, so it is set only while a business method runs.
	 */
	private final static Class bIClass 
		= IImportExportOpsLocal.class;	
	/**
	 * One descriptor per business method. Each method copies its own field into a local and passes
	 * it both to __WL_preInvoke and to the EJBContextHandler. This class only reads these public
	 * static fields and never assigns them.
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

	 /**
	  * Forwards continueImport and returns the bean's boolean. When the bean throws, _result keeps
	  * its false default, and the caller gets that false only if __WL_postInvokeCleanup returns
	  * normally for the stored throwable.
	  */
	 public boolean continueImport()
    throws ApplicationException, 
           ValidationException

  {
Throwable _thr = null;
Object _txKey = null;
    MethodDescriptor _md_eo_continueImport = ImportExportOps_hkjj4y_IImportExportOpsLocalImpl.md_eo_continueImport;
    // The call's arguments go into the EJBContextHandler as an Object array; continueImport takes
    // none, so the array is empty. The wrapper returned here supplies the bean on every pass of
    // the retry loop below.
    InvocationWrapper _wrap =
        super.__WL_preInvoke(_md_eo_continueImport, new weblogic.ejb.container.internal.EJBContextHandler(_md_eo_continueImport, new Object[0]));
    boolean _result = false;
    int _i = 0;
    boolean _retry;

// The body runs at least once and repeats while __WL_postInvokeTxRetry answers true. The bean is
// fetched from the wrapper on each pass, so a retried call uses the bean the wrapper holds at that
// moment.
do
{
    ImportExportOps_hkjj4y_Intf _bean = (ImportExportOps_hkjj4y_Intf) _wrap.getBean();
    // Saved before any change so the finally block can restore the bean's method state whether the
    // business call succeeds or throws.
    int _oldTransactionState = _bean.__WL_getMethodState();
WLSessionEJBContext _wlsessContext = null;
    try
    {
        // check for allowed methods
        AllowedMethodsHelper.pushBean(_bean);
        // The bean is pushed onto AllowedMethodsHelper and its method state is set to 128 only for
        // the business call. The finally block undoes these in reverse order: it restores the
        // saved state, then pops.
        _bean.__WL_setMethodState(128);
        _wlsessContext = (WLSessionEJBContext) _bean.__WL_getEJBContext();
        _wlsessContext.setBusinessInterfaceClass(ImportExportOps_hkjj4y_IImportExportOpsLocalImpl.bIClass);
        // Any Throwable from the bean, checked or not, is caught below and held in _thr rather
        // than propagating, so the state restore and the retry decision always run.
        _result = _bean.continueImport();
    }
    catch (final Throwable _t)
    {
      _thr = _t;
    }
    finally
    {
	// _wlsessContext is still null if something threw before it was assigned. In that case the
	// interface reset is skipped, while the method state and helper stack are still restored.
	if (_wlsessContext!=null)
            _wlsessContext.setBusinessInterfaceClass(null);
        _bean.__WL_setMethodState(_oldTransactionState);
        AllowedMethodsHelper.popBean();
    }

    // decide whether the transaction is retried
    try {
         // The container receives the call's throwable, or null on success, and decides whether to
         // repeat the bean call. If this decision itself throws, that throwable replaces the
         // bean's and the loop ends.
         _retry = super.__WL_postInvokeTxRetry(_wrap, _thr);
    }
    catch (final Throwable _t)
    {
      _thr = _t;
      _retry = false;
    }

} while (_retry);

    try
    {
      // Runs once, after the last pass, with the final throwable. Only Exception is caught, so an
      // Error thrown by cleanup passes up unchanged.
      super.__WL_postInvokeCleanup(_wrap,_thr);
    }  // end try
    catch (final Exception _e)
    {
      // runtime exceptions are system errors
        if ( _e instanceof EJBException ) throw (EJBException) _e;
        // EJBException and the method's declared checked exceptions are rethrown as they are, so
        // callers can catch them by type.
        if ( _e instanceof com.garderen.as.client.exception.ApplicationException ) throw (com.garderen.as.client.exception.ApplicationException) _e;
        if ( _e instanceof com.garderen.as.client.exception.ValidationException ) throw (com.garderen.as.client.exception.ValidationException) _e;
        // Any other exception is wrapped in a new EJBException. Its message names the logic-class
        // method and appends the full stack trace after a line separator, and the original
        // exception is kept as the cause.
        throw new EJBException("Unexpected exception in com.garderen.as.server.logic.importexport.ImportExportOpsLogic.continueImport():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(_e), _e);
    }
    // Reached only when cleanup returns without throwing, so this is the value from the last pass
    // that assigned _result, or false.
    return _result;
  }


	 /**
	  * Forwards finishExport with the same pre-invoke, retry loop and cleanup as continueImport.
	  * It has no result and declares only ApplicationException, so any cleanup exception that is
	  * neither EJBException nor ApplicationException ends up wrapped.
	  */
	 public void finishExport()
    throws ApplicationException

  {
Throwable _thr = null;
Object _txKey = null;
    MethodDescriptor _md_eo_finishExport = ImportExportOps_hkjj4y_IImportExportOpsLocalImpl.md_eo_finishExport;
    InvocationWrapper _wrap =
        super.__WL_preInvoke(_md_eo_finishExport, new weblogic.ejb.container.internal.EJBContextHandler(_md_eo_finishExport, new Object[0]));
    int _i = 0;
    boolean _retry;

do
{
    // Fetched inside the loop, so each retry works on the bean current at that pass.
    ImportExportOps_hkjj4y_Intf _bean = (ImportExportOps_hkjj4y_Intf) _wrap.getBean();
    int _oldTransactionState = _bean.__WL_getMethodState();
WLSessionEJBContext _wlsessContext = null;
    try
    {
        // check for allowed methods
        AllowedMethodsHelper.pushBean(_bean);
        _bean.__WL_setMethodState(128);
        _wlsessContext = (WLSessionEJBContext) _bean.__WL_getEJBContext();
        _wlsessContext.setBusinessInterfaceClass(ImportExportOps_hkjj4y_IImportExportOpsLocalImpl.bIClass);
        // An exception from finishExport is held in _thr, not thrown here; cleanup decides what
        // the caller sees.
        _bean.finishExport();
    }
    catch (final Throwable _t)
    {
      _thr = _t;
    }
    finally
    {
	if (_wlsessContext!=null)
            _wlsessContext.setBusinessInterfaceClass(null);
        _bean.__WL_setMethodState(_oldTransactionState);
        AllowedMethodsHelper.popBean();
    }

    // decide whether the transaction is retried
    try {
         // A true answer repeats the whole pass, including the push, state and interface setup.
         // That is why the setup must stay inside the loop rather than before it.
         _retry = super.__WL_postInvokeTxRetry(_wrap, _thr);
    }
    catch (final Throwable _t)
    {
      _thr = _t;
      _retry = false;
    }

} while (_retry);

    try
    {
      super.__WL_postInvokeCleanup(_wrap,_thr);
    }  // end try
    catch (final Exception _e)
    {
      // runtime exceptions are system errors
        if ( _e instanceof EJBException ) throw (EJBException) _e;
        if ( _e instanceof com.garderen.as.client.exception.ApplicationException ) throw (com.garderen.as.client.exception.ApplicationException) _e;
        // ApplicationException is the only checked type rethrown directly here; everything else
        // except EJBException is wrapped.
        throw new EJBException("Unexpected exception in com.garderen.as.server.logic.importexport.ImportExportOpsLogic.finishExport():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(_e), _e);
    }
    return;
  }


	 /**
	  * Forwards finishImport and returns the bean's StreamOps. The caller gets null either when
	  * the bean returned null or when the bean threw and cleanup let the call complete.
	  */
	 public StreamOps finishImport()
    throws ApplicationException, 
           ValidationException

  {
Throwable _thr = null;
Object _txKey = null;
    MethodDescriptor _md_eo_finishImport = ImportExportOps_hkjj4y_IImportExportOpsLocalImpl.md_eo_finishImport;
    InvocationWrapper _wrap =
        super.__WL_preInvoke(_md_eo_finishImport, new weblogic.ejb.container.internal.EJBContextHandler(_md_eo_finishImport, new Object[0]));
    // Stays null unless the bean call on some pass returns normally.
    StreamOps _result = null;
    int _i = 0;
    boolean _retry;

do
{
    ImportExportOps_hkjj4y_Intf _bean = (ImportExportOps_hkjj4y_Intf) _wrap.getBean();
    int _oldTransactionState = _bean.__WL_getMethodState();
WLSessionEJBContext _wlsessContext = null;
    try
    {
        // check for allowed methods
        AllowedMethodsHelper.pushBean(_bean);
        _bean.__WL_setMethodState(128);
        _wlsessContext = (WLSessionEJBContext) _bean.__WL_getEJBContext();
        _wlsessContext.setBusinessInterfaceClass(ImportExportOps_hkjj4y_IImportExportOpsLocalImpl.bIClass);
        _result = _bean.finishImport();
    }
    catch (final Throwable _t)
    {
      _thr = _t;
    }
    finally
    {
	if (_wlsessContext!=null)
            _wlsessContext.setBusinessInterfaceClass(null);
        // The method state is restored even when __WL_getEJBContext or setBusinessInterfaceClass
        // threw, because it was saved before the try block.
        _bean.__WL_setMethodState(_oldTransactionState);
        AllowedMethodsHelper.popBean();
    }

    // decide whether the transaction is retried
    try {
         _retry = super.__WL_postInvokeTxRetry(_wrap, _thr);
    }
    catch (final Throwable _t)
    {
      _thr = _t;
      _retry = false;
    }

} while (_retry);

    try
    {
      super.__WL_postInvokeCleanup(_wrap,_thr);
    }  // end try
    catch (final Exception _e)
    {
      // runtime exceptions are system errors
        if ( _e instanceof EJBException ) throw (EJBException) _e;
        if ( _e instanceof com.garderen.as.client.exception.ApplicationException ) throw (com.garderen.as.client.exception.ApplicationException) _e;
        if ( _e instanceof com.garderen.as.client.exception.ValidationException ) throw (com.garderen.as.client.exception.ValidationException) _e;
        throw new EJBException("Unexpected exception in com.garderen.as.server.logic.importexport.ImportExportOpsLogic.finishImport():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(_e), _e);
    }
    // Returned only after cleanup succeeds, so a StreamOps produced on a pass that later failed
    // can still reach the caller if the container neither retried nor raised.
    return _result;
  }


	 /**
	  * Forwards to the bean's own remove() through the same retry and cleanup sequence.
	  * ApplicationException is its only declared checked exception.
	  */
	 public void remove()
    throws ApplicationException

  {
Throwable _thr = null;
Object _txKey = null;
    MethodDescriptor _md_eo_remove = ImportExportOps_hkjj4y_IImportExportOpsLocalImpl.md_eo_remove;
    InvocationWrapper _wrap =
        super.__WL_preInvoke(_md_eo_remove, new weblogic.ejb.container.internal.EJBContextHandler(_md_eo_remove, new Object[0]));
    int _i = 0;
    boolean _retry;

do
{
    ImportExportOps_hkjj4y_Intf _bean = (ImportExportOps_hkjj4y_Intf) _wrap.getBean();
    int _oldTransactionState = _bean.__WL_getMethodState();
WLSessionEJBContext _wlsessContext = null;
    try
    {
        // check for allowed methods
        AllowedMethodsHelper.pushBean(_bean);
        _bean.__WL_setMethodState(128);
        _wlsessContext = (WLSessionEJBContext) _bean.__WL_getEJBContext();
        _wlsessContext.setBusinessInterfaceClass(ImportExportOps_hkjj4y_IImportExportOpsLocalImpl.bIClass);
        // Like the other business calls, a failure here is captured in _thr and reported only
        // after the retry decision and cleanup.
        _bean.remove();
    }
    catch (final Throwable _t)
    {
      _thr = _t;
    }
    finally
    {
	if (_wlsessContext!=null)
            _wlsessContext.setBusinessInterfaceClass(null);
        _bean.__WL_setMethodState(_oldTransactionState);
        AllowedMethodsHelper.popBean();
    }

    // decide whether the transaction is retried
    try {
         _retry = super.__WL_postInvokeTxRetry(_wrap, _thr);
    }
    catch (final Throwable _t)
    {
      _thr = _t;
      _retry = false;
    }

} while (_retry);

    try
    {
      super.__WL_postInvokeCleanup(_wrap,_thr);
    }  // end try
    catch (final Exception _e)
    {
      // runtime exceptions are system errors
        if ( _e instanceof EJBException ) throw (EJBException) _e;
        if ( _e instanceof com.garderen.as.client.exception.ApplicationException ) throw (com.garderen.as.client.exception.ApplicationException) _e;
        // Any other exception from cleanup, including a ValidationException that is not an
        // ApplicationException, is wrapped in EJBException for remove.
        throw new EJBException("Unexpected exception in com.garderen.as.server.logic.importexport.ImportExportOpsLogic.remove():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(_e), _e);
    }
    return;
  }


	 /**
	  * Forwards the manifest, export control and name to the bean unchanged and returns its int.
	  * The same three values are put into the EJBContextHandler's array in parameter order.
	  */
	 public int startExport(com.garderen.as.client.common.PkgManifest manifest,com.garderen.as.client.javabean.ExportPkgControl control,String name)
    throws ApplicationException, 
           ValidationException

  {
Throwable _thr = null;
Object _txKey = null;
    MethodDescriptor _md_eo_startExport_com_garderen_as_client_common_PkgManifestcom_vignette_as_client_javabean_ExportPkgControlS = ImportExportOps_hkjj4y_IImportExportOpsLocalImpl.md_eo_startExport_com_garderen_as_client_common_PkgManifestcom_vignette_as_client_javabean_ExportPkgControlS;
    InvocationWrapper _wrap =
        super.__WL_preInvoke(_md_eo_startExport_com_garderen_as_client_common_PkgManifestcom_vignette_as_client_javabean_ExportPkgControlS, new weblogic.ejb.container.internal.EJBContextHandler(_md_eo_startExport_com_garderen_as_client_common_PkgManifestcom_vignette_as_client_javabean_ExportPkgControlS, new Object[] {manifest,control,name}));
    // The 0 default is what the caller receives if the bean threw and cleanup returned normally.
    int _result = 0;
    int _i = 0;
    boolean _retry;

do
{
    ImportExportOps_hkjj4y_Intf _bean = (ImportExportOps_hkjj4y_Intf) _wrap.getBean();
    int _oldTransactionState = _bean.__WL_getMethodState();
WLSessionEJBContext _wlsessContext = null;
    try
    {
        // check for allowed methods
        AllowedMethodsHelper.pushBean(_bean);
        _bean.__WL_setMethodState(128);
        _wlsessContext = (WLSessionEJBContext) _bean.__WL_getEJBContext();
        _wlsessContext.setBusinessInterfaceClass(ImportExportOps_hkjj4y_IImportExportOpsLocalImpl.bIClass);
        // Arguments are passed as received, with no null checks here; any checking belongs to the
        // bean.
        _result = _bean.startExport(manifest,control,name);
    }
    catch (final Throwable _t)
    {
      _thr = _t;
    }
    finally
    {
	if (_wlsessContext!=null)
            _wlsessContext.setBusinessInterfaceClass(null);
        _bean.__WL_setMethodState(_oldTransactionState);
        AllowedMethodsHelper.popBean();
    }

    // decide whether the transaction is retried
    try {
         _retry = super.__WL_postInvokeTxRetry(_wrap, _thr);
    }
    catch (final Throwable _t)
    {
      _thr = _t;
      _retry = false;
    }

} while (_retry);

    try
    {
      super.__WL_postInvokeCleanup(_wrap,_thr);
    }  // end try
    catch (final Exception _e)
    {
      // runtime exceptions are system errors
        if ( _e instanceof EJBException ) throw (EJBException) _e;
        if ( _e instanceof com.garderen.as.client.exception.ApplicationException ) throw (com.garderen.as.client.exception.ApplicationException) _e;
        if ( _e instanceof com.garderen.as.client.exception.ValidationException ) throw (com.garderen.as.client.exception.ValidationException) _e;
        // The wrapped message names the logic-class startExport with empty parentheses, so
        // overloads are not distinguished in it.
        throw new EJBException("Unexpected exception in com.garderen.as.server.logic.importexport.ImportExportOpsLogic.startExport():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(_e), _e);
    }
    return _result;
  }


	 /**
	  * Forwards getImportExportResultStreamOps and returns the bean's StreamOps. It shares
	  * finishImport's null-result and exception behaviour, including rethrowing both declared
	  * checked types.
	  */
	 public StreamOps getImportExportResultStreamOps()
    throws ApplicationException, 
           ValidationException

  {
Throwable _thr = null;
Object _txKey = null;
    MethodDescriptor _md_eo_getImportExportResultStreamOps = ImportExportOps_hkjj4y_IImportExportOpsLocalImpl.md_eo_getImportExportResultStreamOps;
    InvocationWrapper _wrap =
        super.__WL_preInvoke(_md_eo_getImportExportResultStreamOps, new weblogic.ejb.container.internal.EJBContextHandler(_md_eo_getImportExportResultStreamOps, new Object[0]));
    StreamOps _result = null;
    int _i = 0;
    boolean _retry;

do
{
    ImportExportOps_hkjj4y_Intf _bean = (ImportExportOps_hkjj4y_Intf) _wrap.getBean();
    int _oldTransactionState = _bean.__WL_getMethodState();
WLSessionEJBContext _wlsessContext = null;
    try
    {
        // check for allowed methods
        AllowedMethodsHelper.pushBean(_bean);
        _bean.__WL_setMethodState(128);
        _wlsessContext = (WLSessionEJBContext) _bean.__WL_getEJBContext();
        _wlsessContext.setBusinessInterfaceClass(ImportExportOps_hkjj4y_IImportExportOpsLocalImpl.bIClass);
        // No arguments are passed, so the result depends only on the state the bean holds for this
        // session.
        _result = _bean.getImportExportResultStreamOps();
    }
    catch (final Throwable _t)
    {
      _thr = _t;
    }
    finally
    {
	if (_wlsessContext!=null)
            _wlsessContext.setBusinessInterfaceClass(null);
        _bean.__WL_setMethodState(_oldTransactionState);
        AllowedMethodsHelper.popBean();
    }

    // decide whether the transaction is retried
    try {
         // A retry repeats this getter call, so the returned StreamOps comes from the final pass.
         _retry = super.__WL_postInvokeTxRetry(_wrap, _thr);
    }
    catch (final Throwable _t)
    {
      _thr = _t;
      _retry = false;
    }

} while (_retry);

    try
    {
      super.__WL_postInvokeCleanup(_wrap,_thr);
    }  // end try
    catch (final Exception _e)
    {
      // runtime exceptions are system errors
        if ( _e instanceof EJBException ) throw (EJBException) _e;
        if ( _e instanceof com.garderen.as.client.exception.ApplicationException ) throw (com.garderen.as.client.exception.ApplicationException) _e;
        if ( _e instanceof com.garderen.as.client.exception.ValidationException ) throw (com.garderen.as.client.exception.ValidationException) _e;
        throw new EJBException("Unexpected exception in com.garderen.as.server.logic.importexport.ImportExportOpsLogic.getImportExportResultStreamOps():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(_e), _e);
    }
    return _result;
  }


	 /**
	  * Forwards the StreamOps and ImportPkgControl to the bean and returns nothing. Both values
	  * are also put in the EJBContextHandler's array in parameter order.
	  */
	 public void startImport(StreamOps streamOps,ImportPkgControl control)
    throws ApplicationException, 
           ValidationException

  {
Throwable _thr = null;
Object _txKey = null;
    MethodDescriptor _md_eo_startImport_com_garderen_as_client_javabean_StreamOpscom_vignette_as_client_javabean_ImportPkgControl = ImportExportOps_hkjj4y_IImportExportOpsLocalImpl.md_eo_startImport_com_garderen_as_client_javabean_StreamOpscom_vignette_as_client_javabean_ImportPkgControl;
    InvocationWrapper _wrap =
        super.__WL_preInvoke(_md_eo_startImport_com_garderen_as_client_javabean_StreamOpscom_vignette_as_client_javabean_ImportPkgControl, new weblogic.ejb.container.internal.EJBContextHandler(_md_eo_startImport_com_garderen_as_client_javabean_StreamOpscom_vignette_as_client_javabean_ImportPkgControl, new Object[] {streamOps,control}));
    int _i = 0;
    boolean _retry;

do
{
    ImportExportOps_hkjj4y_Intf _bean = (ImportExportOps_hkjj4y_Intf) _wrap.getBean();
    int _oldTransactionState = _bean.__WL_getMethodState();
WLSessionEJBContext _wlsessContext = null;
    try
    {
        // check for allowed methods
        AllowedMethodsHelper.pushBean(_bean);
        _bean.__WL_setMethodState(128);
        _wlsessContext = (WLSessionEJBContext) _bean.__WL_getEJBContext();
        _wlsessContext.setBusinessInterfaceClass(ImportExportOps_hkjj4y_IImportExportOpsLocalImpl.bIClass);
        // The same streamOps and control references are passed on every retry pass.
        _bean.startImport(streamOps,control);
    }
    catch (final Throwable _t)
    {
      _thr = _t;
    }
    finally
    {
	if (_wlsessContext!=null)
            _wlsessContext.setBusinessInterfaceClass(null);
        _bean.__WL_setMethodState(_oldTransactionState);
        AllowedMethodsHelper.popBean();
    }

    // decide whether the transaction is retried
    try {
         _retry = super.__WL_postInvokeTxRetry(_wrap, _thr);
    }
    catch (final Throwable _t)
    {
      _thr = _t;
      _retry = false;
    }

} while (_retry);

    try
    {
      super.__WL_postInvokeCleanup(_wrap,_thr);
    }  // end try
    catch (final Exception _e)
    {
      // runtime exceptions are system errors
        if ( _e instanceof EJBException ) throw (EJBException) _e;
        if ( _e instanceof com.garderen.as.client.exception.ApplicationException ) throw (com.garderen.as.client.exception.ApplicationException) _e;
        if ( _e instanceof com.garderen.as.client.exception.ValidationException ) throw (com.garderen.as.client.exception.ValidationException) _e;
        // Anything other than EJBException and the two declared checked types is wrapped, with the
        // original kept as the cause.
        throw new EJBException("Unexpected exception in com.garderen.as.server.logic.importexport.ImportExportOpsLogic.startImport():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(_e), _e);
    }
    return;
  }


	 /**
	  * Forwards getPackageFileStreamOps. Unlike the other StreamOps getters, it declares only
	  * ApplicationException, so a ValidationException is rethrown only if it is an
	  * ApplicationException; otherwise it is wrapped.
	  */
	 public StreamOps getPackageFileStreamOps()
    throws ApplicationException

  {
Throwable _thr = null;
Object _txKey = null;
    MethodDescriptor _md_eo_getPackageFileStreamOps = ImportExportOps_hkjj4y_IImportExportOpsLocalImpl.md_eo_getPackageFileStreamOps;
    InvocationWrapper _wrap =
        super.__WL_preInvoke(_md_eo_getPackageFileStreamOps, new weblogic.ejb.container.internal.EJBContextHandler(_md_eo_getPackageFileStreamOps, new Object[0]));
    StreamOps _result = null;
    int _i = 0;
    boolean _retry;

do
{
    ImportExportOps_hkjj4y_Intf _bean = (ImportExportOps_hkjj4y_Intf) _wrap.getBean();
    int _oldTransactionState = _bean.__WL_getMethodState();
WLSessionEJBContext _wlsessContext = null;
    try
    {
        // check for allowed methods
        AllowedMethodsHelper.pushBean(_bean);
        _bean.__WL_setMethodState(128);
        _wlsessContext = (WLSessionEJBContext) _bean.__WL_getEJBContext();
        _wlsessContext.setBusinessInterfaceClass(ImportExportOps_hkjj4y_IImportExportOpsLocalImpl.bIClass);
        // _result is reassigned on each pass that completes, so after a retry the caller receives
        // the later value.
        _result = _bean.getPackageFileStreamOps();
    }
    catch (final Throwable _t)
    {
      _thr = _t;
    }
    finally
    {
	if (_wlsessContext!=null)
            _wlsessContext.setBusinessInterfaceClass(null);
        _bean.__WL_setMethodState(_oldTransactionState);
        AllowedMethodsHelper.popBean();
    }

    // decide whether the transaction is retried
    try {
         _retry = super.__WL_postInvokeTxRetry(_wrap, _thr);
    }
    catch (final Throwable _t)
    {
      _thr = _t;
      _retry = false;
    }

} while (_retry);

    try
    {
      super.__WL_postInvokeCleanup(_wrap,_thr);
    }  // end try
    catch (final Exception _e)
    {
      // runtime exceptions are system errors
        if ( _e instanceof EJBException ) throw (EJBException) _e;
        if ( _e instanceof com.garderen.as.client.exception.ApplicationException ) throw (com.garderen.as.client.exception.ApplicationException) _e;
        throw new EJBException("Unexpected exception in com.garderen.as.server.logic.importexport.ImportExportOpsLogic.getPackageFileStreamOps():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(_e), _e);
    }
    return _result;
  }


	 /**
	  * Forwards continueExport with its int argument and returns the bean's int, or 0 when the
	  * bean threw and cleanup returned normally.
	  */
	 public int continueExport(int value)
    throws ApplicationException

  {
Throwable _thr = null;
Object _txKey = null;
    MethodDescriptor _md_eo_continueExport_i = ImportExportOps_hkjj4y_IImportExportOpsLocalImpl.md_eo_continueExport_i;
    InvocationWrapper _wrap =
        super.__WL_preInvoke(_md_eo_continueExport_i, new weblogic.ejb.container.internal.EJBContextHandler(_md_eo_continueExport_i, new Object[] {new Integer(value)}));
    int _i = 0;
    int _result = 0;
    boolean _retry;

do
{
    ImportExportOps_hkjj4y_Intf _bean = (ImportExportOps_hkjj4y_Intf) _wrap.getBean();
    int _oldTransactionState = _bean.__WL_getMethodState();
WLSessionEJBContext _wlsessContext = null;
    try
    {
        // check for allowed methods
        AllowedMethodsHelper.pushBean(_bean);
        _bean.__WL_setMethodState(128);
        _wlsessContext = (WLSessionEJBContext) _bean.__WL_getEJBContext();
        _wlsessContext.setBusinessInterfaceClass(ImportExportOps_hkjj4y_IImportExportOpsLocalImpl.bIClass);
        // The same value is passed again on each retry pass.
        _result = _bean.continueExport(value);
    }
    catch (final Throwable _t)
    {
      _thr = _t;
    }
    finally
    {
	if (_wlsessContext!=null)
            _wlsessContext.setBusinessInterfaceClass(null);
        _bean.__WL_setMethodState(_oldTransactionState);
        AllowedMethodsHelper.popBean();
    }

    // decide whether the transaction is retried
    try {
         _retry = super.__WL_postInvokeTxRetry(_wrap, _thr);
    }
    catch (final Throwable _t)
    {
      _thr = _t;
      _retry = false;
    }

} while (_retry);

    try
    {
      super.__WL_postInvokeCleanup(_wrap,_thr);
    }  // end try
    catch (final Exception _e)
    {
      // runtime exceptions are system errors
        if ( _e instanceof EJBException ) throw (EJBException) _e;
        if ( _e instanceof com.garderen.as.client.exception.ApplicationException ) throw (com.garderen.as.client.exception.ApplicationException) _e;
        // ApplicationException is rethrown as is; any other exception except EJBException is
        // wrapped.
        throw new EJBException("Unexpected exception in com.garderen.as.server.logic.importexport.ImportExportOpsLogic.continueExport():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(_e), _e);
    }
    return _result;
  }


	/**
	 * Java serialization calls this private hook because the class is Serializable. It always
	 * throws EJBException, so writing this reference to any stream fails.
	 */
	private void writeObject(final java.io.ObjectOutputStream out)
    throws java.io.IOException
  {
	throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
  }


	/**
	 * Reading likewise always throws the same EJBException, so no copy of this reference can be
	 * rebuilt from a stream.
	 */
	private void readObject(final java.io.ObjectInputStream in)
    throws java.io.IOException, ClassNotFoundException
  {
	throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
  }


}
