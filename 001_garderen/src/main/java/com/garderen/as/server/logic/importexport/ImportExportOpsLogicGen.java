/*
 * Wraps each import and export operation of the superclass in one fixed sequence. It logs entry
 * and parameters at debug level, starts a duration timer, checks a single capability and delegates
 * to the matching super method. Failures are counted and exceptions are translated, the timer is
 * stopped in a finally block, and exit is logged on success. Export-side methods and the two
 * stream getters check VCM:EXPORT_PACKAGE, while the three import methods check
 * VCM:IMPORT_PACKAGE. The wrapper keeps no per-call state and enforces no order among the start,
 * continue and finish calls.
 */
package com.garderen.as.server.logic.importexport;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.as.client.common.PkgManifest;
import com.garderen.as.client.javabean.ExportPkgControl;
import com.garderen.as.client.javabean.IImportExportOps;
import com.garderen.as.client.javabean.ImportPkgControl;
import com.garderen.as.client.javabean.StreamOps;


/**
 * Subclasses the logic class so each public method can run its checks before calling the
 * superclass version. All fields here are static, so every instance shares the logger, the
 * authorization helper and the capability constants.
 */
public class ImportExportOpsLogicGen extends ImportExportOpsLogic
  implements IImportExportOps
{
  /**
   * Cache for this class's Class object, filled the first time the logger initializer reads it as
   * null.
   */
  static Class importExportOpsLogicGenClass;

  /**
   * On class initialization the cache is null, so classForName resolves this class by its full
   * name and stores it before the logger is built. If that lookup fails, the resulting
   * NoClassDefFoundError aborts initialization of the whole class.
   */
  private static final ContextLogger __logger = LoggingManager.getContextLogger((importExportOpsLogicGenClass == null) ? (importExportOpsLogicGenClass = classForName("com.garderen.as.server.logic.importexport.ImportExportOpsLogicGen")) : importExportOpsLogicGenClass);
  private static final com.garderen.as.server.logic.common.ManagedObjectOpsLogic managedObjectOpsLogic = new com.garderen.as.server.logic.common.ManagedObjectOpsLogic();
  /**
   * One authorization helper is shared by all methods and instances, so any state it holds is
   * shared across calls too.
   */
  private static final com.garderen.as.server.logic.auth.AuthorizationOpsLogicGen __authorization = new com.garderen.as.server.logic.auth.AuthorizationOpsLogicGen();

  /**
   * Of these capability constants, the methods in this class check only VCM_EXPORT_PACKAGE and
   * VCM_IMPORT_PACKAGE, each alone in a one-element array.
   */
  private static final com.garderen.authz.client.Capability VCM_DELETE = new com.garderen.authz.client.Capability("VCM", "DELETE");

  private static final com.garderen.authz.client.Capability VCM_DEPLOY_AND_UNDEPLOY = new com.garderen.authz.client.Capability("VCM", "DEPLOY_AND_UNDEPLOY");

  private static final com.garderen.authz.client.Capability VCM_EXPORT_PACKAGE = new com.garderen.authz.client.Capability("VCM", "EXPORT_PACKAGE");

  private static final com.garderen.authz.client.Capability VCM_IMPORT_PACKAGE = new com.garderen.authz.client.Capability("VCM", "IMPORT_PACKAGE");

  private static final com.garderen.authz.client.Capability VCM_MODIFY = new com.garderen.authz.client.Capability("VCM", "MODIFY");

  private static final com.garderen.authz.client.Capability VCM_MODIFY_ACL = new com.garderen.authz.client.Capability("VCM", "MODIFY_ACL");

  private static final com.garderen.authz.client.Capability VCM_MODIFY_TAX_ASSOCS = new com.garderen.authz.client.Capability("VCM", "MODIFY_TAX_ASSOCS");

  private static final com.garderen.authz.client.Capability VCM_PROMOTE_AND_DEMOTE = new com.garderen.authz.client.Capability("VCM", "PROMOTE_AND_DEMOTE");

  private static final com.garderen.authz.client.Capability VCM_SECURITY_READ = new com.garderen.authz.client.Capability("VCM", "SECURITY_READ");

  private static final com.garderen.authz.client.Capability VCM_SECURITY_WRITE = new com.garderen.authz.client.Capability("VCM", "SECURITY_WRITE");

  /**
   * Requires VCM:EXPORT_PACKAGE and returns the int from super.continueExport unchanged. Any
   * non-application exception reaches the caller wrapped as an ApplicationException.
   */
  public int continueExport(int chunkSize)
    throws com.garderen.as.client.exception.ApplicationException
  {
    // The guard keeps parameter formatting off the normal path when debug logging is disabled.
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_BEGIN -- continueExport(int chunkSize)");
      com.garderen.as.client.common.DebugUtil.logParam(__logger, "continueExport", "chunkSize", chunkSize);
    }

    // Starts as null so the finally block still works when no monitor is registered or the monitor
    // is disabled.
    com.garderen.monitor.VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.importexport.ImportExportOpsLogicGen.continueExport(int chunkSize)";
    int __retValue;
    try
    {
      // The timer starts before the capability check, and the check sits inside the try. A refused
      // call is therefore timed and reaches one of the catch clauses, so it is counted as a
      // failure like any other.
      __timer = __reportStartToMonitor("com.garderen.as.server.logic.importexport.ImportExportOpsLogicGen.continueExport(int chunkSize)");

      // isAuthorized receives the required capabilities as an array; here it holds only
      // EXPORT_PACKAGE.
      com.garderen.authz.client.Capability[] __capabilities = { VCM_EXPORT_PACKAGE };
      if (!__authorization.isAuthorized(__capabilities)) {
        String __capabilitiesPrintable = "VCM:EXPORT_PACKAGE";

        // Builds the error message from message id "1", with the capability text as its only
        // argument.
        com.garderen.util.MsgObject __mo = com.garderen.as.server.common.auth.ServerCommonAuthMsg.getMsgObject("1", new String[] { "VCM:EXPORT_PACKAGE" });

        // The refusal is thrown before super is called, so the superclass export never runs for an
        // unauthorized caller.
        throw new com.garderen.as.client.exception.AuthorizationException(com.garderen.as.client.exception.ASErrorCode.AUTHORIZATION_ERROR, this, __mo);
      }

      // Reached only after the check passes; the superclass does the actual export work.
      __retValue = super.continueExport(chunkSize);
    } catch (com.garderen.as.client.exception.ApplicationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.importexport.ImportExportOpsLogicGen.continueExport(int chunkSize)");
      throw __e;
    } catch (java.lang.Exception __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.importexport.ImportExportOpsLogicGen.continueExport(int chunkSize)");
      throw new com.garderen.as.client.exception.ApplicationException(getClass(), __e);
    } finally {
      // Runs on success and on every failure path, so a started timer is always stopped exactly
      // once.
      __reportStopToMonitor(__timer);
    }
    // Written only on the success path, because every exception leaves the method before this
    // point; a missing LOG_END line in debug output marks a failed call.
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- continueExport(int chunkSize)");
    }

    return __retValue;
  }

  /**
   * Requires VCM:IMPORT_PACKAGE and returns the boolean from super.continueImport as is. Unlike
   * continueExport it takes no chunk size and also passes ValidationException through.
   */
  public boolean continueImport()
    throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException
  {
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_BEGIN -- continueImport()");
    }

    com.garderen.monitor.VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.importexport.ImportExportOpsLogicGen.continueImport()";
    boolean __retValue;
    try
    {
      __timer = __reportStartToMonitor("com.garderen.as.server.logic.importexport.ImportExportOpsLogicGen.continueImport()");

      // The import-side methods check IMPORT_PACKAGE rather than EXPORT_PACKAGE, so each direction
      // is authorized separately.
      com.garderen.authz.client.Capability[] __capabilities = { VCM_IMPORT_PACKAGE };
      if (!__authorization.isAuthorized(__capabilities)) {
        String __capabilitiesPrintable = "VCM:IMPORT_PACKAGE";

        com.garderen.util.MsgObject __mo = com.garderen.as.server.common.auth.ServerCommonAuthMsg.getMsgObject("1", new String[] { "VCM:IMPORT_PACKAGE" });

        throw new com.garderen.as.client.exception.AuthorizationException(com.garderen.as.client.exception.ASErrorCode.AUTHORIZATION_ERROR, this, __mo);
      }

      // The boolean result is passed back without interpretation; its meaning is defined by the
      // superclass.
      __retValue = super.continueImport();
    } catch (com.garderen.as.client.exception.ApplicationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.importexport.ImportExportOpsLogicGen.continueImport()");
      throw __e;
    } catch (com.garderen.as.client.exception.ValidationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.importexport.ImportExportOpsLogicGen.continueImport()");
      throw __e;
    } catch (java.lang.Exception __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.importexport.ImportExportOpsLogicGen.continueImport()");
      throw new com.garderen.as.client.exception.ApplicationException(getClass(), __e);
    } finally {
      __reportStopToMonitor(__timer);
    }
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- continueImport()");
    }

    return __retValue;
  }

  /**
   * Requires VCM:EXPORT_PACKAGE and returns nothing, so only the absence of an exception signals
   * success.
   */
  public void finishExport()
    throws com.garderen.as.client.exception.ApplicationException
  {
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_BEGIN -- finishExport()");
    }

    com.garderen.monitor.VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.importexport.ImportExportOpsLogicGen.finishExport()";
    try
    {
      __timer = __reportStartToMonitor("com.garderen.as.server.logic.importexport.ImportExportOpsLogicGen.finishExport()");

      com.garderen.authz.client.Capability[] __capabilities = { VCM_EXPORT_PACKAGE };
      if (!__authorization.isAuthorized(__capabilities)) {
        String __capabilitiesPrintable = "VCM:EXPORT_PACKAGE";

        com.garderen.util.MsgObject __mo = com.garderen.as.server.common.auth.ServerCommonAuthMsg.getMsgObject("1", new String[] { "VCM:EXPORT_PACKAGE" });

        throw new com.garderen.as.client.exception.AuthorizationException(com.garderen.as.client.exception.ASErrorCode.AUTHORIZATION_ERROR, this, __mo);
      }

      // Delegation is the last step in the try; the monitor failure counter is touched only if
      // this or the check throws.
      super.finishExport();
    } catch (com.garderen.as.client.exception.ApplicationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.importexport.ImportExportOpsLogicGen.finishExport()");
      throw __e;
    } catch (java.lang.Exception __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.importexport.ImportExportOpsLogicGen.finishExport()");
      throw new com.garderen.as.client.exception.ApplicationException(getClass(), __e);
    } finally {
      __reportStopToMonitor(__timer);
    }
    // Without braces, this if covers only the single debug call that follows.
    if (__logger.isDebugEnabled())
      __logger.debug("LOG_END -- finishExport()");
  }

  /**
   * Requires VCM:IMPORT_PACKAGE and returns the StreamOps produced by super.finishImport, passing
   * ValidationException through unwrapped.
   */
  public StreamOps finishImport()
    throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException
  {
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_BEGIN -- finishImport()");
    }

    com.garderen.monitor.VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.importexport.ImportExportOpsLogicGen.finishImport()";
    StreamOps __retValue;
    try
    {
      __timer = __reportStartToMonitor("com.garderen.as.server.logic.importexport.ImportExportOpsLogicGen.finishImport()");

      // Same import capability as startImport and continueImport, so one grant covers the whole
      // import sequence.
      com.garderen.authz.client.Capability[] __capabilities = { VCM_IMPORT_PACKAGE };
      if (!__authorization.isAuthorized(__capabilities)) {
        String __capabilitiesPrintable = "VCM:IMPORT_PACKAGE";

        com.garderen.util.MsgObject __mo = com.garderen.as.server.common.auth.ServerCommonAuthMsg.getMsgObject("1", new String[] { "VCM:IMPORT_PACKAGE" });

        throw new com.garderen.as.client.exception.AuthorizationException(com.garderen.as.client.exception.ASErrorCode.AUTHORIZATION_ERROR, this, __mo);
      }

      // The returned StreamOps is handed to the caller as received from the superclass.
      __retValue = super.finishImport();
    } catch (com.garderen.as.client.exception.ApplicationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.importexport.ImportExportOpsLogicGen.finishImport()");
      throw __e;
    } catch (com.garderen.as.client.exception.ValidationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.importexport.ImportExportOpsLogicGen.finishImport()");
      throw __e;
    } catch (java.lang.Exception __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.importexport.ImportExportOpsLogicGen.finishImport()");
      throw new com.garderen.as.client.exception.ApplicationException(getClass(), __e);
    } finally {
      __reportStopToMonitor(__timer);
    }
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- finishImport()");
    }

    return __retValue;
  }

  /**
   * Checks VCM:EXPORT_PACKAGE, not IMPORT_PACKAGE, so a caller holding only the import capability
   * is refused here. It returns the superclass result stream and passes ValidationException
   * through.
   */
  public StreamOps getImportExportResultStreamOps()
    throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException
  {
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_BEGIN -- getImportExportResultStreamOps()");
    }

    com.garderen.monitor.VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.importexport.ImportExportOpsLogicGen.getImportExportResultStreamOps()";
    StreamOps __retValue;
    try
    {
      __timer = __reportStartToMonitor("com.garderen.as.server.logic.importexport.ImportExportOpsLogicGen.getImportExportResultStreamOps()");

      // The capability checked here follows the export rule even though the result may concern an
      // import.
      com.garderen.authz.client.Capability[] __capabilities = { VCM_EXPORT_PACKAGE };
      if (!__authorization.isAuthorized(__capabilities)) {
        String __capabilitiesPrintable = "VCM:EXPORT_PACKAGE";

        com.garderen.util.MsgObject __mo = com.garderen.as.server.common.auth.ServerCommonAuthMsg.getMsgObject("1", new String[] { "VCM:EXPORT_PACKAGE" });

        throw new com.garderen.as.client.exception.AuthorizationException(com.garderen.as.client.exception.ASErrorCode.AUTHORIZATION_ERROR, this, __mo);
      }

      // The returned StreamOps comes straight from the superclass; no null check or copy happens
      // here.
      __retValue = super.getImportExportResultStreamOps();
    } catch (com.garderen.as.client.exception.ApplicationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.importexport.ImportExportOpsLogicGen.getImportExportResultStreamOps()");
      throw __e;
    } catch (com.garderen.as.client.exception.ValidationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.importexport.ImportExportOpsLogicGen.getImportExportResultStreamOps()");
      throw __e;
    } catch (java.lang.Exception __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.importexport.ImportExportOpsLogicGen.getImportExportResultStreamOps()");
      throw new com.garderen.as.client.exception.ApplicationException(getClass(), __e);
    } finally {
      __reportStopToMonitor(__timer);
    }
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- getImportExportResultStreamOps()");
    }

    return __retValue;
  }

  /**
   * Requires VCM:EXPORT_PACKAGE and returns the superclass package-file stream. It declares only
   * ApplicationException, so every other failure is wrapped.
   */
  public StreamOps getPackageFileStreamOps()
    throws com.garderen.as.client.exception.ApplicationException
  {
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_BEGIN -- getPackageFileStreamOps()");
    }

    com.garderen.monitor.VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.importexport.ImportExportOpsLogicGen.getPackageFileStreamOps()";
    StreamOps __retValue;
    try
    {
      __timer = __reportStartToMonitor("com.garderen.as.server.logic.importexport.ImportExportOpsLogicGen.getPackageFileStreamOps()");

      // Uses the same export capability as startExport, so a caller allowed to export can also
      // fetch the package file.
      com.garderen.authz.client.Capability[] __capabilities = { VCM_EXPORT_PACKAGE };
      if (!__authorization.isAuthorized(__capabilities)) {
        String __capabilitiesPrintable = "VCM:EXPORT_PACKAGE";

        com.garderen.util.MsgObject __mo = com.garderen.as.server.common.auth.ServerCommonAuthMsg.getMsgObject("1", new String[] { "VCM:EXPORT_PACKAGE" });

        throw new com.garderen.as.client.exception.AuthorizationException(com.garderen.as.client.exception.ASErrorCode.AUTHORIZATION_ERROR, this, __mo);
      }

      // Any ValidationException thrown here would be wrapped by the general clause, since this
      // method does not declare that type.
      __retValue = super.getPackageFileStreamOps();
    } catch (com.garderen.as.client.exception.ApplicationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.importexport.ImportExportOpsLogicGen.getPackageFileStreamOps()");
      throw __e;
    } catch (java.lang.Exception __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.importexport.ImportExportOpsLogicGen.getPackageFileStreamOps()");
      throw new com.garderen.as.client.exception.ApplicationException(getClass(), __e);
    } finally {
      __reportStopToMonitor(__timer);
    }
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- getPackageFileStreamOps()");
    }

    return __retValue;
  }

  /**
   * Requires VCM:EXPORT_PACKAGE, logs all three arguments at debug level and returns the int from
   * super.startExport unchanged.
   */
  public int startExport(PkgManifest pkgManifest, ExportPkgControl control, String description)
    throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException
  {
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_BEGIN -- startExport(PkgManifest pkgManifest,ExportPkgControl control,String description)");
      // Each argument is logged through DebugUtil under the method name, so debug output lines can
      // be matched to this call.
      com.garderen.as.client.common.DebugUtil.logParam(__logger, "startExport", "pkgManifest", pkgManifest);
      com.garderen.as.client.common.DebugUtil.logParam(__logger, "startExport", "control", control);
      com.garderen.as.client.common.DebugUtil.logParam(__logger, "startExport", "description", description);
    }

    com.garderen.monitor.VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.importexport.ImportExportOpsLogicGen.startExport(PkgManifest pkgManifest,ExportPkgControl control,String description)";
    int __retValue;
    try
    {
      __timer = __reportStartToMonitor("com.garderen.as.server.logic.importexport.ImportExportOpsLogicGen.startExport(PkgManifest pkgManifest,ExportPkgControl control,String description)");

      // The check runs after parameter logging, so a refused call still leaves its arguments in
      // the debug log.
      com.garderen.authz.client.Capability[] __capabilities = { VCM_EXPORT_PACKAGE };
      if (!__authorization.isAuthorized(__capabilities)) {
        String __capabilitiesPrintable = "VCM:EXPORT_PACKAGE";

        com.garderen.util.MsgObject __mo = com.garderen.as.server.common.auth.ServerCommonAuthMsg.getMsgObject("1", new String[] { "VCM:EXPORT_PACKAGE" });

        throw new com.garderen.as.client.exception.AuthorizationException(com.garderen.as.client.exception.ASErrorCode.AUTHORIZATION_ERROR, this, __mo);
      }

      // Arguments are forwarded in the same order and without validation; any checks on them
      // belong to the superclass.
      __retValue = super.startExport(pkgManifest, control, description);
    } catch (com.garderen.as.client.exception.ApplicationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.importexport.ImportExportOpsLogicGen.startExport(PkgManifest pkgManifest,ExportPkgControl control,String description)");
      throw __e;
    } catch (com.garderen.as.client.exception.ValidationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.importexport.ImportExportOpsLogicGen.startExport(PkgManifest pkgManifest,ExportPkgControl control,String description)");
      throw __e;
    } catch (java.lang.Exception __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.importexport.ImportExportOpsLogicGen.startExport(PkgManifest pkgManifest,ExportPkgControl control,String description)");
      throw new com.garderen.as.client.exception.ApplicationException(getClass(), __e);
    } finally {
      __reportStopToMonitor(__timer);
    }
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- startExport(PkgManifest pkgManifest,ExportPkgControl control,String description)");
    }

    return __retValue;
  }

  /**
   * Requires VCM:IMPORT_PACKAGE, logs both arguments at debug level and hands the stream and
   * control object to super.startImport.
   */
  public void startImport(StreamOps so, ImportPkgControl control)
    throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException
  {
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_BEGIN -- startImport(StreamOps so,ImportPkgControl control)");
      com.garderen.as.client.common.DebugUtil.logParam(__logger, "startImport", "so", so);
      com.garderen.as.client.common.DebugUtil.logParam(__logger, "startImport", "control", control);
    }

    com.garderen.monitor.VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.importexport.ImportExportOpsLogicGen.startImport(StreamOps so,ImportPkgControl control)";
    try
    {
      __timer = __reportStartToMonitor("com.garderen.as.server.logic.importexport.ImportExportOpsLogicGen.startImport(StreamOps so,ImportPkgControl control)");

      // Import entry point; the same IMPORT_PACKAGE check guards the later continue and finish
      // steps.
      com.garderen.authz.client.Capability[] __capabilities = { VCM_IMPORT_PACKAGE };
      if (!__authorization.isAuthorized(__capabilities)) {
        String __capabilitiesPrintable = "VCM:IMPORT_PACKAGE";

        com.garderen.util.MsgObject __mo = com.garderen.as.server.common.auth.ServerCommonAuthMsg.getMsgObject("1", new String[] { "VCM:IMPORT_PACKAGE" });

        throw new com.garderen.as.client.exception.AuthorizationException(com.garderen.as.client.exception.ASErrorCode.AUTHORIZATION_ERROR, this, __mo);
      }

      // The stream is passed to the superclass as given.
      super.startImport(so, control);
    } catch (com.garderen.as.client.exception.ApplicationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.importexport.ImportExportOpsLogicGen.startImport(StreamOps so,ImportPkgControl control)");
      throw __e;
    } catch (com.garderen.as.client.exception.ValidationException __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.importexport.ImportExportOpsLogicGen.startImport(StreamOps so,ImportPkgControl control)");
      throw __e;
    } catch (java.lang.Exception __e) {
      __reportFailureToMonitor("com.garderen.as.server.logic.importexport.ImportExportOpsLogicGen.startImport(StreamOps so,ImportPkgControl control)");
      throw new com.garderen.as.client.exception.ApplicationException(getClass(), __e);
    } finally {
      __reportStopToMonitor(__timer);
    }
    // The closing log is written only when the import start returned normally.
    if (__logger.isDebugEnabled())
      __logger.debug("LOG_END -- startImport(StreamOps so,ImportPkgControl control)");
  }

  /**
   * Looks up the duration monitor registered under the key, which is the full method signature
   * string. It returns a running timer, or null when no monitor exists or the monitor is disabled,
   * and callers must accept null.
   */
  private static final com.garderen.monitor.VgnDurationTimer __reportStartToMonitor(String key)
  {
    com.garderen.monitor.VgnDurationTimer timer = null;

    // The same key string is later used for the failure counter, so a method's timing and failure
    // count share one name.
    com.garderen.monitor.VgnDurationMonitor duration = com.garderen.as.server.monitor.AsApiMonitors.getDurationMonitor(key);
    // Checking for null before reading the enabled flag avoids a NullPointerException when no
    // monitor is registered for the key.
    if ((duration != null) && (duration.enabled)) {
      timer = duration.start();
    }

    return timer;
  }

  /**
   * Increments the failure counter for the key when one is registered and enabled; otherwise the
   * failure is not recorded anywhere.
   */
  private static final void __reportFailureToMonitor(String key)
  {
    // The counter is looked up on each failure, not cached, so enabling or registering it at
    // runtime takes effect on the next failure.
    com.garderen.monitor.VgnCounterMonitor count = com.garderen.as.server.monitor.AsApiMonitors.getCounterMonitor(key);
    if ((count != null) && (count.enabled))
      count.increment();
  }

  /**
   * Stops the timer returned by the start helper; a null timer means monitoring was off and
   * nothing is stopped.
   */
  private static final void __reportStopToMonitor(com.garderen.monitor.VgnDurationTimer timer)
  {
    // Guards the finally path, where the timer is still null if monitoring was off or the start
    // call itself threw.
    if (timer != null)
      timer.stop();
  }

  // Resolves a class by name, turning a missing class into a linkage error.
  static Class classForName(String className)
  {
    try
    {
      return Class.forName(className);
    } catch (ClassNotFoundException x) {
      // Because the replacement is an Error, it propagates as is from the logger field's
      // initializer, and this class fails to initialize with the missing class's name in the
      // message.
      throw new NoClassDefFoundError(x.getMessage());
    }
  }
}
