package com.garderen.as.client.javabean;

import com.garderen.as.client.common.PkgManifest;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;

import java.rmi.RemoteException;

/**
 * Provides operations for ImportExport.
*/
public interface IImportExportOps extends IOps {
     /**
      * Import and export are each split into start, continue and finish calls. continueImport and
      * finishExport take no argument naming the run, so the state of a run is held between calls
      * and they must follow a start. The field is implicitly public, static and final, and its
      * class name is not compile-checked.
      */
     String AS_OPS_LOGIC_LOCAL = "com.garderen.as.server.logic.importexport.ImportExportOpsLogicGen";
/**
 * The JNDI name of this class.
 */
    public static final String AS_OPS_JNDI_NAME = "com.garderen.as.client.ejb.ImportExportOps";
    /**
     * AS_OPS_JNDI_NAME with "Home" appended; rename both together.
     */
    public static final String AS_OPS_EJB_HOME = "com.garderen.as.client.ejb.ImportExportOpsHome";
/** Start or restart an Import of data from a Package */
    public void startImport(StreamOps pkgStreamOps, ImportPkgControl control)throws ApplicationException, ValidationException, RemoteException ;
/** Get StreamOps to allow Import/Export Results to be uploaded to Client */
    public StreamOps getImportExportResultStreamOps()throws ApplicationException, ValidationException, RemoteException ;
/** Start or restart an Export of data to a Package */
    public int startExport(PkgManifest pkgManifest, ExportPkgControl control, String pkgDesc)throws ApplicationException, ValidationException, RemoteException ;
/** Continue an Import of data from a Package */
    public boolean continueImport()throws ApplicationException, ValidationException, RemoteException ;
/** Get StreamOps to allow Importing Package from Client */
    public StreamOps getPackageFileStreamOps()throws ApplicationException, RemoteException ;
/** Continue an Export of data to a Package */
    public int continueExport(int npkgObj)throws ApplicationException, RemoteException ;
/** Finish an Export */
    public void finishExport()throws ApplicationException, RemoteException ;
/** Finish an Import */
    public StreamOps finishImport()throws ApplicationException, ValidationException, RemoteException ;
}
