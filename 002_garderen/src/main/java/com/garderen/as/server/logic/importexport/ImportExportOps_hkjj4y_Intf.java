/*
 * Declares the bean's own import/export operations, which the implementation class implements,
 * matching the remote interface method for method but with no RemoteException. Every method may
 * throw ApplicationException; continueExport, finishExport, getPackageFileStreamOps and remove
 * throw nothing else, while the rest may also throw ValidationException.
 */
package com.garderen.as.server.logic.importexport;

import com.garderen.as.client.common.PkgManifest;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ExportPkgControl;
import com.garderen.as.client.javabean.ImportPkgControl;
import com.garderen.as.client.javabean.StreamOps;

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

public abstract interface ImportExportOps_hkjj4y_Intf
  extends WLEnterpriseBean
{
  public abstract int continueExport(int count)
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
  
  public abstract void remove()
    throws ApplicationException;
  
  public abstract int startExport(PkgManifest manifest, ExportPkgControl control, String name)
    throws ApplicationException, ValidationException;
  
  public abstract void startImport(StreamOps streamOps, ImportPkgControl control)
    throws ApplicationException, ValidationException;
}
