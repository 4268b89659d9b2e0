/*
 * Declares the remote operations of an import/export session: starting, stepping and finishing an
 * export or an import, handing out stream objects for the package file and the result, and
 * removal. The skeleton casts its target to this type for ids 1 to 9, and every method adds
 * RemoteException to the application exceptions it may throw.
 */
package com.garderen.as.server.logic.importexport;

import com.garderen.as.client.common.PkgManifest;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ExportPkgControl;
import com.garderen.as.client.javabean.ImportPkgControl;
import com.garderen.as.client.javabean.StreamOps;

import java.rmi.Remote;
import java.rmi.RemoteException;

public abstract interface ImportExportOps_hkjj4y_IImportExportOpsRemoteIntf
  extends Remote
{
  public abstract boolean continueImport()
    throws ApplicationException, ValidationException, RemoteException;
  
  public abstract void finishExport()
    throws ApplicationException, RemoteException;
  
  public abstract StreamOps finishImport()
    throws ApplicationException, ValidationException, RemoteException;
  
  public abstract void remove()
    throws ApplicationException, RemoteException;
  
  public abstract int startExport(PkgManifest manifest, ExportPkgControl control, String name)
    throws ApplicationException, ValidationException, RemoteException;
  
  public abstract StreamOps getImportExportResultStreamOps()
    throws ApplicationException, ValidationException, RemoteException;
  
  public abstract void startImport(StreamOps streamOps, ImportPkgControl control)
    throws ApplicationException, ValidationException, RemoteException;
  
  public abstract StreamOps getPackageFileStreamOps()
    throws ApplicationException, RemoteException;
  
  /**
   * The skeleton passes count as a raw int and writes the returned int straight back to the
   * caller.
   */
  public abstract int continueExport(int count)
    throws ApplicationException, RemoteException;
}
