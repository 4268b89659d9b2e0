/*
 * Declares the steps of exporting and importing packages: start, continue and finish on each side,
 * with stream access to the package file and to the result. An export is started from a
 * PkgManifest, an ExportPkgControl and a package name. An import is started from a StreamOps and
 * an ImportPkgControl.
 */
package com.garderen.as.client.ejb;

import com.garderen.as.client.common.PkgManifest;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ExportPkgControl;
import com.garderen.as.client.javabean.ImportPkgControl;
import com.garderen.as.client.javabean.StreamOps;

public interface IImportExportOps extends IOps
{

  static final String MAPPED_NAME = "ImportExportOps";
  static final String AS_OPS_LOGIC_LOCAL = "com.garderen.as.server.logic.importexport.ImportExportOpsLogic";

  /**
   * Takes a batch size and returns an int, whereas continueImport takes nothing and returns a
   * boolean.
   */
  public abstract int continueExport(int batchSize)
    throws ApplicationException;

  public abstract boolean continueImport()
    throws ApplicationException, ValidationException;

  public abstract void finishExport()
    throws ApplicationException;

  public abstract StreamOps finishImport()
    throws ApplicationException, ValidationException;

  public abstract StreamOps getImportExportResultStreamOps()
    throws ApplicationException, ValidationException;

  public abstract StreamOps getPackageFileStreamOps()
    throws ApplicationException;

  public abstract int startExport(PkgManifest manifest, ExportPkgControl exportControl, String pkgName)
    throws ApplicationException, ValidationException;

  public abstract void startImport(StreamOps streamOps, ImportPkgControl importControl)
    throws ApplicationException, ValidationException;

  public abstract void remove()
    throws ApplicationException;
}
