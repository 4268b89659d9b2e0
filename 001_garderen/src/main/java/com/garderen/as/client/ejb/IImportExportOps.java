/*
 * Declares package export and import as separate start, continue and finish calls, plus getters
 * for the result stream and the package file stream. Export starts from a PkgManifest, an
 * ExportPkgControl and a package name. Import starts from a StreamOps and an ImportPkgControl, and
 * finishImport hands back a StreamOps.
 */
package com.garderen.as.client.ejb;

import com.garderen.as.client.common.PkgManifest;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ExportPkgControl;
import com.garderen.as.client.javabean.ImportPkgControl;
import com.garderen.as.client.javabean.StreamOps;

public abstract interface IImportExportOps extends IOps
{
  public static final String MAPPED_NAME = "ImportExportOps";
  public static final String AS_OPS_LOGIC_LOCAL = "com.garderen.as.server.logic.importexport.ImportExportOpsLogic";
  /**
   * False, as for the other stateful ops beans, so that OpsFactory does not share one bean between
   * callers.
   */
  public static final boolean AS_OPS_CACHEABLE_BEAN = false;

  /**
   * Takes an int count and returns an int, while continueImport takes nothing and returns a
   * boolean.
   */
  public abstract int continueExport(int count)
    throws ApplicationException;

  public abstract void finishExport()
    throws ApplicationException;

  public abstract int startExport(PkgManifest manifest, ExportPkgControl control, String packageName)
    throws ApplicationException, ValidationException;

  public abstract boolean continueImport()
    throws ApplicationException, ValidationException;

  public abstract void startImport(StreamOps packageStream, ImportPkgControl control)
    throws ApplicationException, ValidationException;

  public abstract StreamOps finishImport()
    throws ApplicationException, ValidationException;

  public abstract StreamOps getImportExportResultStreamOps()
    throws ApplicationException, ValidationException;

  public abstract StreamOps getPackageFileStreamOps()
    throws ApplicationException;

  public abstract void remove()
    throws ApplicationException;
}
