/*
 * Drives staged package export and import through a session bean obtained for each operation.
 * Export runs startExport, continueExport as often as needed, then finishExport; import runs
 * startImport, continueImport, then finishImport. The bean in ieOps_ and the package file stream
 * in pfos_ are shared across these calls, so the steps must run in order on one instance. When a
 * step fails after obtaining or using the bean, it releases the bean, and both finish steps
 * release it in every case.
 */
package com.garderen.as.client.javabean;

import com.garderen.as.client.common.PkgFile;
import com.garderen.as.client.common.PkgManifest;
import com.garderen.as.client.ejb.IImportExportOps;
import com.garderen.as.client.ejb.IImportExportOpsLocal;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.rmi.RemoteException;

import javax.ejb.EJB;

public class ImportExportOps
  implements Serializable
{
  /**
   * Bean for the operation in progress; null before a start step and after release.
   */
  IImportExportOps ieOps_;
  /**
   * Export package file, opened by startExport and written only in finishExport.
   */
  FileOutputStream pfos_;

  public ImportExportOps()
  {
    this.ieOps_ = null;
    this.pfos_ = null;
  }

  /**
   * Releases a bean still held when the instance is collected, such as after an export that was
   * never finished.
   */
  protected void finalize() { removeOps(); }

/**
 * Starts export.
 * 
 * @param	pkgManifest	The package manifest approved for export
 * @param	pkgFile The path of the package file to write
 * @param	control ExportPkgControl
 * @param	description	The description for this export
 * 
 * @return	the object count reported when starting the export
 */
  public int startExport(PkgManifest pkgManifest, String pkgFile, ExportPkgControl control, String description)
    throws ApplicationException, ValidationException
  {
    int objCount = 0;

    boolean success = false;
    try
    {
      // Closes any stream left by an earlier export before FileOutputStream creates or truncates
      // the new package file.
      closePkgStream();
      this.pfos_ = new FileOutputStream(pkgFile);
    } catch (FileNotFoundException ex) {
      // An unopenable path is reported as a validation error before any bean is obtained.
      throw ValidationException.getOne(ASErrorCode.IO_ERROR, this, ClientJavaBeanMsg.getMsgObject("48", pkgFile), ex);
    }
    try
    {
      // Only one bean is held at a time, so a bean from an earlier operation is released first.
      if (this.ieOps_ != null) {
        removeOps();
      }
      this.ieOps_ = getLocalOps();
      objCount = this.ieOps_.startExport(pkgManifest, control, description);

      success = true;
    } finally {
      // On failure neither the bean nor the open file is kept, so no later step can run against a
      // half-started export.
      if (!success) {
        removeOps();
        closePkgStream();
      }
    }
    return objCount;
  }

/**
 * Continues export.
 * 
 * @param	objectCount the number of objects to export
 * 
 * @return	the object count reported by this export step
 *
 */
  public int continueExport(int objectCount) throws ApplicationException
  {
    int objCount = 0;

    boolean success = false;
    try
    {
      // The count comes straight from the bean; this class keeps no progress of its own.
      objCount = this.ieOps_.continueExport(objectCount);

      success = true;
    } finally {
      if (!success) {
        removeOps();
        closePkgStream();
      }
    }
    return objCount;
  }

/**
 * Finishes export. The package file is downloaded into pkgFile and the
 * export result is returned.
 */
  public ImportExportResult finishExport()
    throws ApplicationException, ValidationException
  {
    try
    {
      try
      {
        this.ieOps_.finishExport();

        StreamOps so = null;
        try {
          // The server completes the package first, then its bytes are streamed into pfos_; the
          // file is closed and the helper cleaned even if the download fails.
          so = this.ieOps_.getPackageFileStreamOps();

          so.downloadStream(this.pfos_);
        }
        finally
        {
          closePkgStream();
          if (so != null)
            try {
              so.clean();
            }
            finally {
              so = null;
            }
        }
        ByteArrayOutputStream baos = null;
        ObjectInputStream objis = null;
        ImportExportResult ier = null;
        try
        {
          // The result arrives as a serialized ImportExportResult, buffered fully in memory and
          // then deserialized.
          so = this.ieOps_.getImportExportResultStreamOps();

          baos = new ByteArrayOutputStream();
          so.downloadStream(baos);

          objis = new ObjectInputStream(
            new BufferedInputStream(
            new ByteArrayInputStream(
            baos.toByteArray())));

          ier = (ImportExportResult)objis.readObject();
        }
        finally {
          if (baos != null) {
            try {
              baos.close();
            }
            catch (IOException ignore)
            {
            }
          }
          if (objis != null) {
            try {
              objis.close();
            }
            catch (IOException ignore)
            {
            }
          }
          if (so != null) {
            so.clean();
          }
        }
        return ier;
      }
      catch (RemoteException ex) {
        // Remote, I/O and deserialization failures are each wrapped in an ApplicationException
        // with a matching error code.
        throw ApplicationException.getOne(ASErrorCode.REMOTE_ERROR, this, ClientJavaBeanMsg.getMsgObject("4"), ex);
      }
      catch (IOException ex) {
        throw ApplicationException.getOne(ASErrorCode.IO_ERROR, this, ClientJavaBeanMsg.getMsgObject("39"), ex);
      }
      catch (ClassNotFoundException ex) {
        throw ApplicationException.getOne(ASErrorCode.CLASS_NOT_FOUND_ERROR, this, ClientJavaBeanMsg.getMsgObject("49"), ex);
      }
    }
    finally
    {
      // Runs on success and failure alike, so the instance is ready for a new start step
      // afterwards.
      removeOps();
      closePkgStream();
    }
  }

/**
 * Starts import.
 * 
 * @return	number of packaged objects to be imported or deleted, or -1 if negative.
 */
  public int startImport(PkgFile pkgFile, ImportPkgControl control)
    throws ApplicationException, ValidationException
  {
    boolean success = false;
    try
    {
      // The package file is wrapped for upload before a new bean is obtained; a missing file is
      // reported as an ApplicationException here.
      StreamOps so = new StreamOps();
      so.uploadStream(
        new BufferedInputStream(
        new FileInputStream(
        pkgFile.getFile())));

      if (this.ieOps_ != null) {
        removeOps();
      }
      this.ieOps_ = getLocalOps();
      this.ieOps_.startImport(so, control);

      success = true;
    } catch (FileNotFoundException ex) {
      throw ApplicationException.getOne(ASErrorCode.IO_ERROR, this, ClientJavaBeanMsg.getMsgObject("39"), ex);
    } finally {
      if (!success) {
        removeOps();
      }

    }

    // The count is taken from the package file, not the bean: 5 imports and 2 deletes give 7, and
    // a negative sum becomes -1.
    int objCount = pkgFile.importsCount() + pkgFile.deletesCount();
    return objCount >= 0 ? objCount : -1;
  }

/**
 * Continues import, processing up to objectCount objects.
 * 
 * @return	the number of objects processed in this step
 */
  public int continueImport(int objectCount)
    throws ApplicationException, ValidationException
  {
    int objCount = 0;

    boolean success = false;
    boolean notStopped = true;
    try {
      // Each bean call handles one object, and the loop stops at the first false or after
      // objectCount objects. With objectCount 10 and the fourth call returning false, the loop
      // makes 4 calls and returns 3; with objectCount 0 it makes no call and returns 0.
      while ((notStopped) && (objCount < objectCount))
      {
        notStopped = this.ieOps_.continueImport();
        if (notStopped) {
          objCount++;
        }
      }
      success = true;
    } finally {
      // Import opens no local package file, so only the bean is released.
      if (!success) {
        removeOps();
      }

    }

    return objCount;
  }

/**
 * Finishes import and returns the import result.
 */
  public ImportExportResult finishImport()
    throws ApplicationException, ValidationException
  {
    try
    {
      // The bean returns the stream that carries the serialized import result.
      StreamOps so = this.ieOps_.finishImport();

      ByteArrayOutputStream baos = null;
      ObjectInputStream objis = null;
      ImportExportResult ier = null;
      try
      {
        baos = new ByteArrayOutputStream();
        so.downloadStream(baos);

        objis = new ObjectInputStream(
          new BufferedInputStream(
          new ByteArrayInputStream(
          baos.toByteArray())));

        ier = (ImportExportResult)objis.readObject();
      }
      finally {
        if (baos != null) {
          try {
            baos.close();
          }
          catch (IOException ignore)
          {
          }
        }
        if (objis != null) {
          try {
            objis.close();
          }
          catch (IOException ignore)
          {
          }
        }
        so.clean();
      }
      return ier;
    }
    catch (RemoteException ex) {
      throw ApplicationException.getOne(ASErrorCode.REMOTE_ERROR, this, ClientJavaBeanMsg.getMsgObject("4"), ex);
    }
    catch (IOException ex) {
      throw ApplicationException.getOne(ASErrorCode.IO_ERROR, this, ClientJavaBeanMsg.getMsgObject("39"), ex);
    }
    catch (ClassNotFoundException ex) {
      throw ApplicationException.getOne(ASErrorCode.CLASS_NOT_FOUND_ERROR, this, ClientJavaBeanMsg.getMsgObject("49"), ex);
    }
    finally
    {
      // Always releases the bean, whether the result was read or an error was thrown.
      removeOps();
    }
  }

  private static IImportExportOps getLocalOps()
    throws ApplicationException
  {
    // A new helper is made for each call; getBean uses the injected local bean if present and
    // otherwise asks OpsFactory for one.
    return new ImportExportOpsBeanHelper().getBean();
  }

  private static class ImportExportOpsBeanHelper
  {

    /**
     * Filled only if the container injects this helper; otherwise null, and getBean falls back to
     * OpsFactory.
     */
    @EJB
    private IImportExportOpsLocal _opsLocal;

    public IImportExportOps getBean()
      throws ApplicationException
    {
      return this._opsLocal != null ? this._opsLocal : (IImportExportOps)OpsFactory.create(IImportExportOps.class);
    }
  }

  private void removeOps()
  {
    // Failures from remove are ignored and the field is cleared regardless, so releasing never
    // throws and never leaves a stale bean.
    if (this.ieOps_ != null)
      try {
        this.ieOps_.remove();
      }
      catch (Exception ignore)
      {
      }
      finally {
        this.ieOps_ = null;
      }
  }

  private void closePkgStream()
  {
    // Close errors are ignored and the field is cleared regardless, so a later call never reuses a
    // closed stream.
    if (this.pfos_ != null)
      try {
        this.pfos_.close();
      }
      catch (IOException ignore)
      {
      }
      finally {
        this.pfos_ = null;
      }
  }
}
