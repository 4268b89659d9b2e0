/*
 * Exposes the import and export service operations and forwards each one to an ExportOps or
 * ImportOps helper held in a field. Every public operation pushes a logging context, traces its
 * arguments when tracing is on, checks a capability (EXPORT_PACKAGE for the export and
 * result-stream calls, IMPORT_PACKAGE for the import calls), delegates, and pops the context in a
 * finally block. startExport and startImport create a fresh helper; the continue, finish and
 * stream methods use whichever helper the latest start call created, so a start call must come
 * first on the same instance. Authorization failures are wrapped in ApplicationException, while
 * the helpers' own exceptions propagate unchanged.
 */
package com.garderen.as.server.logic.importexport;

import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.PkgManifest;
import com.garderen.as.client.ejb.IImportExportOps;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ExportPkgControl;
import com.garderen.as.client.javabean.ImportPkgControl;
import com.garderen.as.client.javabean.StreamOps;
import com.garderen.as.server.logic.common.AuthorizationHelper;
import com.garderen.as.server.logic.common.OpsLogic;
import com.garderen.authz.Capabilities;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

/**
 * This class is only involved in routing logic to either ExportOps or
 * ImportOps.
 */
public class ImportExportOpsLogic extends OpsLogic implements IImportExportOps {

    private static final ContextLogger log = LoggingManager.getContextLogger(ImportExportOpsLogic.class);
    /**
     * Created by startExport and reused by the later export calls; transient, so Java
     * serialization skips it.
     */
    private transient ExportOps exportOps_;
    /**
     * Created by startImport and used by continueImport and finishImport; also skipped by
     * serialization.
     */
    private transient ImportOps importOps_;

    public ImportExportOpsLogic()
    {
        exportOps_ = null;
        importOps_ = null;
    }

    /**
     * Releases only the export helper; importOps_ receives no call here.
     */
    public void remove() throws ApplicationException
    {
        if (log.isTraceEnabled()) {
            log.trace("remove()");
        }
        if (exportOps_ != null) {
            exportOps_.removeOps();
        }
    }

    /**
     * Name pushed onto the ContextLogger stack at the start of each operation in this class.
     */
    protected String getLoggingContext()
    {
        return "vcm.utility.importexport";
    }

    public int startExport(PkgManifest pkgManifest, ExportPkgControl control, String pkgDesc)
            throws ApplicationException, ValidationException
    {
        // The push happens before the try and the pop sits in finally, so the context is removed
        // whether the call returns or throws.
        ContextLogger.pushContext(getLoggingContext());
        if (log.isTraceEnabled()) {
            log.trace("startExport(PkgManifest pkgManifest,ExportPkgControl control,String description)");
            DebugUtil.logParam(log, "startExport", "pkgManifest", pkgManifest);
            DebugUtil.logParam(log, "startExport", "control", control);
            DebugUtil.logParam(log, "startExport", "description", pkgDesc);
        }
        try {
            // The check comes before the helper is created, so a refused caller leaves any
            // existing exportOps_ in place.
            AuthorizationHelper.verifyAuthorization(Capabilities.EXPORT_PACKAGE);
            // Replaces any earlier helper; only the newest one is reachable by the following
            // export calls.
            exportOps_ = new ExportOps();
            return exportOps_.startExport(pkgManifest, control, pkgDesc);
        }
        catch (AuthorizationException ae) {
            // Only AuthorizationException is wrapped; ApplicationException and ValidationException
            // from the helper pass through as declared.
            throw ApplicationException.getOne(ImportExportOpsLogic.class, ae);
        }
        finally {
            ContextLogger.popContext();
        }
    }

    public int continueExport(int npkgObj) throws ApplicationException
    {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isTraceEnabled()) {
            log.trace("continueExport(int chunkSize)");
            DebugUtil.logParam(log, "continueExport", "chunkSize", npkgObj);
        }
        try {
            AuthorizationHelper.verifyAuthorization(Capabilities.EXPORT_PACKAGE);
            // Requires startExport on this instance first; otherwise exportOps_ is null and the
            // call fails with NullPointerException. The chunk size and returned int go straight
            // through to the helper.
            return exportOps_.continueExport(npkgObj);
        }
        catch (AuthorizationException ae) {
            throw ApplicationException.getOne(ImportExportOpsLogic.class, ae);
        }
        finally {
            ContextLogger.popContext();
        }
    }

    public void finishExport() throws ApplicationException
    {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isTraceEnabled()) {
            log.trace("finishExport()");
        }
        try {
            AuthorizationHelper.verifyAuthorization(Capabilities.EXPORT_PACKAGE);
            // Ends the export on the current helper; the helper stays set, so the stream methods
            // can still be called afterwards.
            exportOps_.finishExport();
        }
        catch (AuthorizationException ae) {
            throw ApplicationException.getOne(ImportExportOpsLogic.class, ae);
        }
        finally {
            ContextLogger.popContext();
        }
    }

    public StreamOps getPackageFileStreamOps() throws ApplicationException
    {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isTraceEnabled()) {
            log.trace("getPackageFileStreamOps()");
        }
        try {
            AuthorizationHelper.verifyAuthorization(Capabilities.EXPORT_PACKAGE);
            return exportOps_.getPackageFileStreamOps();
        }
        catch (AuthorizationException ae) {
            throw ApplicationException.getOne(ImportExportOpsLogic.class, ae);
        }
        finally {
            ContextLogger.popContext();
        }
    }

    public StreamOps getImportExportResultStreamOps() throws ApplicationException,
            ValidationException
    {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isTraceEnabled()) {
            log.trace("getImportExportResultStreamOps()");
        }
        try {
            // The result stream is guarded by the export capability and served by the export
            // helper, not the import helper.
            AuthorizationHelper.verifyAuthorization(Capabilities.EXPORT_PACKAGE);
            return exportOps_.getImportExportResultStreamOps();
        }
        catch (AuthorizationException ae) {
            throw ApplicationException.getOne(ImportExportOpsLogic.class, ae);
        }
        finally {
            ContextLogger.popContext();
        }
    }

    public void startImport(StreamOps pkgStreamOps, ImportPkgControl control)
            throws ApplicationException, ValidationException
    {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isTraceEnabled()) {
            log.trace("startImport(StreamOps so,ImportPkgControl control)");
            DebugUtil.logParam(log, "startImport", "so", pkgStreamOps);
            DebugUtil.logParam(log, "startImport", "control", control);
        }
        try {
            AuthorizationHelper.verifyAuthorization(Capabilities.IMPORT_PACKAGE);
            // A new ImportOps per import; its constructor already throws ApplicationException if
            // no XML parser can be created.
            importOps_ = new ImportOps();
            importOps_.startImport(pkgStreamOps, control);
        }
        catch (AuthorizationException ae) {
            throw ApplicationException.getOne(ImportExportOpsLogic.class, ae);
        }
        finally {
            ContextLogger.popContext();
        }
    }

    public boolean continueImport() throws ApplicationException, ValidationException
    {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isTraceEnabled()) {
            log.trace("continueImport()");
        }
        try {
            AuthorizationHelper.verifyAuthorization(Capabilities.IMPORT_PACKAGE);
            // Passes on the helper's flag: true when a chunk ended at an object boundary, false
            // once the document has ended or processing has stopped.
            return importOps_.continueImport();
        }
        catch (AuthorizationException ae) {
            throw ApplicationException.getOne(ImportExportOpsLogic.class, ae);
        }
        finally {
            ContextLogger.popContext();
        }
    }

    public StreamOps finishImport() throws ApplicationException, ValidationException
    {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isTraceEnabled()) {
            log.trace("finishImport()");
        }
        try {
            AuthorizationHelper.verifyAuthorization(Capabilities.IMPORT_PACKAGE);
            // Returns the stream that holds the serialized import results.
            return importOps_.finishImport();
        }
        catch (AuthorizationException ae) {
            throw ApplicationException.getOne(ImportExportOpsLogic.class, ae);
        }
        finally {
            ContextLogger.popContext();
        }
    }
}
