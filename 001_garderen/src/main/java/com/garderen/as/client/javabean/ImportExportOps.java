package com.garderen.as.client.javabean;

import com.garderen.as.client.common.PkgFile;
import com.garderen.as.client.common.PkgManifest;
import com.garderen.as.client.ejb.IImportExportOps;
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

/**
 * Drives one import or export at a time. A start call creates the ops handle, continue calls reuse
 * it, and a finish call or any failure releases it.
 */
@SuppressWarnings("serial")
public class ImportExportOps implements Serializable
{
		/**
		 * Set only between a successful start and the matching finish, or until a failed call
		 * drops it. Continue and finish calls need it to be set.
		 */
		IImportExportOps ieOps_ = null;
		/**
		 * Opened by startExport. Closed and cleared by finishExport after the package has been
		 * downloaded into it.
		 */
		FileOutputStream pfos_ = null;

		/**
		 * Make sure we removeOps() if object is GC'ed.
		 */
		@Override
		protected void finalize()
		{
			// Releases the ops handle if the caller never reached a finish call or removeOps.
			removeOps();
		}

    /**
     * Start the export process.
     * @param manifest - The manifest describing what is to be exported.
     * @param pkgFile - The name of the package file to create.
     * @param ctl - Control for the import/export.
     * @return The number of objects exported.
     * @throws com.garderen.as.client.exception.ApplicationException
     * @throws com.garderen.as.client.exception.ValidationException
     */
    public int startExport(PkgManifest manifest, String pkgFile, ExportPkgControl ctl,
			String description)
    throws ApplicationException, ValidationException
    {
			int objCount = 0;
			boolean success = false;
			try
			{
				// The file is opened before any ops handle is touched. An unwritable path
				// therefore fails with a ValidationException and leaves the current handle in
				// place.
				FileOutputStream fos = new FileOutputStream(pkgFile);
				closePkgStream();
				pfos_ = fos;
			}
			catch (FileNotFoundException ex)
			{
				throw ValidationException.getOne(ASErrorCode.IO_ERROR, this,
						ClientJavaBeanMsg.getMsgObject("48", pkgFile), ex);
			}
			try
			{
				// The is to do a 'reset' of the ops-- if there's some
				// sort of problem with import/export, we don't want to
				// just re-use an instance that failed.
				if (ieOps_ != null)
				{
					removeOps();
				}
				ieOps_ = getLocalOps();
				objCount = ieOps_.startExport(manifest, ctl, description);
				success = true;
			}
			finally
			{
				// Any exception from creating or starting the ops drops the handle, so the next
				// call must be a new start.
				if (! success)
				{
					closePkgStream();
					removeOps();
				}
			}
			return objCount;
    }

    /**
     * Continue the export process.
     * @param chunkSize - The maximum number of objects to export on this iteration.
     * @return The number of objects exported.
     * @throws com.garderen.as.client.exception.ApplicationException
     */
    public int continueExport(int chunkSize) throws ApplicationException
    {
			int objCount = 0;
			boolean success = false;
			try
			{
				// Requires a prior successful startExport. A failure here drops the handle and
				// ends the export.
				objCount = ieOps_.continueExport(chunkSize);
				success = true;
			}
			finally
			{
				if (! success)
				{
					closePkgStream();
					removeOps();
				}
			}
			return objCount;
    }

    /**
     * Finish the export process.
     * @return The result of the export.
     * @throws com.garderen.as.client.exception.ApplicationException
     * @throws com.garderen.as.client.exception.ValidationException
     */
    public ImportExportResult finishExport() throws ApplicationException, ValidationException
    {
			try
			{
				StreamOps so = null;
				// Package bytes are copied only after the server side has finished the export.
				try
				{
					ieOps_.finishExport();
					so = ieOps_.getPackageFileStreamOps();
					so.downloadStream(pfos_);
				}
				finally
				{
					// The field is cleared even if closing fails, so nothing writes to this
					// stream again.
					closePkgStream();
					try
					{
						// The package stream is cleaned before the result stream is fetched, so
						// its resources are released first.
						if (so != null)
						{
							so.clean();
						}
					}
					finally
					{
						so = null;
					}
				}
				ByteArrayOutputStream baos = null;
				ObjectInputStream objis = null;
				ImportExportResult ier = null;
				try
				{
					so = ieOps_.getImportExportResultStreamOps();
					baos = new ByteArrayOutputStream();
					so.downloadStream(baos);
					// The result arrives as a serialized ImportExportResult. It is buffered whole
					// in memory and then read back.
					objis = new ObjectInputStream(new BufferedInputStream(
						new ByteArrayInputStream(baos.toByteArray())));
					ier = (ImportExportResult)objis.readObject();
				}
				finally
				{
					try
					{
						if (baos != null)
						{
							baos.close();
						}
					}
					catch (IOException ignore)
					{}
					try
					{
						if (objis != null)
						{
							objis.close();
						}
					}
					catch (IOException ignore)
					{}
					if (so != null)
					{
						so.clean();
					}
				}
				return ier;
			}
			catch (RemoteException ex)
			{
				throw ApplicationException.getOne(ASErrorCode.REMOTE_ERROR, this,
					ClientJavaBeanMsg.getMsgObject("4"), ex);
			}
			catch (IOException ex)
			{
				throw ApplicationException.getOne(ASErrorCode.IO_ERROR, this,
					ClientJavaBeanMsg.getMsgObject("39"), ex);
			}
			catch (ClassNotFoundException ex)
			{
				throw ApplicationException.getOne(ASErrorCode.CLASS_NOT_FOUND_ERROR, this,
					ClientJavaBeanMsg.getMsgObject("49"), ex);
			}
			finally
			{
				// Runs on both success and failure, so after finishExport the instance needs a new
				// startExport.
				removeOps();
			}
    }


    /**
     * Start the import process.
     * @param pkgFile - The package that is to be imported.
     * @param ctl - Control for the import/export.
     * @throws ApplicationException
     * @throws ValidationException
     */
    public int startImport(PkgFile pkgFile, ImportPkgControl ctl)
    throws ApplicationException, ValidationException
    {
			boolean success = false;
			try
			{
				StreamOps so = new StreamOps();
				// If the package file cannot be opened, the finally block still drops any existing
				// handle.
				so.uploadStream(new BufferedInputStream(new FileInputStream(pkgFile.getFile())));
				// The is to do a 'reset' of the ops-- if there's some
				// sort of problem with import/export, we don't want to
				// just re-use an instance that failed.
				if (ieOps_ != null)
				{
					removeOps();
				}
				ieOps_ = getLocalOps();
				ieOps_.startImport(so, ctl);
				success = true;
			}
			catch (FileNotFoundException ex)
			{
				throw ApplicationException.getOne(ASErrorCode.IO_ERROR, this,
					ClientJavaBeanMsg.getMsgObject("39"), ex);
			}
			finally
			{
				if (! success)
				{
					removeOps();
				}
			}
			// This count comes from the package, not from the server. A negative sum, for example
			// after int overflow, is returned as -1.
			int objCount = pkgFile.importsCount() + pkgFile.deletesCount();
			return objCount >= 0 ? objCount : -1;
    }

    /**
     * Continue the import process.
     * @param chunkSize - The maximum number of objects to import on this iteration.
     * @return The number of objects imported.
     * @throws ApplicationException
     * @throws ValidationException
     */
    public int continueImport(int chunkSize) throws ApplicationException, ValidationException
    {
			int objCount = 0;
			boolean success = false;
			boolean notStopped = true;
			// continue import returns false if all records have processed
			try
			{
				// Counts only calls that returned true. Example: chunkSize 10 with three records
				// left makes four calls and returns 3. A chunkSize of 0 or less returns 0 without
				// calling.
				while (notStopped && objCount < chunkSize)
				{
					notStopped = ieOps_.continueImport();
					if (notStopped)
					{
						objCount++;
					}
				}
				success = true;
			}
			finally
			{
				if (! success)
				{
					removeOps();
				}
			}
			return objCount;
    }

    /**
     * Finish the import process.
     * @return The result of the import.
     * @throws ApplicationException
     * @throws ValidationException
     */
    public ImportExportResult finishImport() throws ApplicationException, ValidationException
    {
			try
			{
				// The returned stream holds the serialized result. It is cleaned in the finally
				// block even if reading fails.
				StreamOps so = ieOps_.finishImport();
				ByteArrayOutputStream baos = null;
				ObjectInputStream objis = null;
				ImportExportResult ier = null;
				try
				{
					baos = new ByteArrayOutputStream();
					so.downloadStream(baos);
					objis = new ObjectInputStream(new BufferedInputStream(
						new ByteArrayInputStream(baos.toByteArray())));
					ier = (ImportExportResult)objis.readObject();
				}
				finally
				{
					try
					{
						if (baos != null)
						{
							baos.close();
						}
					}
					catch (IOException ignore)
					{}
					try
					{
						if (objis != null)
						{
							objis.close();
						}
					}
					catch (IOException ignore)
					{}
					so.clean();
				}
				return ier;
			}
			catch (RemoteException ex)
			{
				throw ApplicationException.getOne(ASErrorCode.REMOTE_ERROR, this,
					ClientJavaBeanMsg.getMsgObject("4"), ex);
			}
			catch (IOException ex)
			{
				throw ApplicationException.getOne(ASErrorCode.IO_ERROR, this,
					ClientJavaBeanMsg.getMsgObject("39"), ex);
			}
			catch (ClassNotFoundException ex)
			{
				throw ApplicationException.getOne(ASErrorCode.CLASS_NOT_FOUND_ERROR, this,
					ClientJavaBeanMsg.getMsgObject("49"), ex);
			}
			finally
			{
				// Runs on both success and failure, so after finishImport the instance needs a new
				// startImport.
				removeOps();
			}
    }

		/**
		 * Gets local ops from OpsFactory.
		 */
		private static IImportExportOps getLocalOps() throws ApplicationException
		{
			return (IImportExportOps)OpsFactory.create(IImportExportOps.class);
		}

		/**
		 * Closes the package file stream if it is open and clears the field.
		 */
		private void closePkgStream()
		{
			try
			{
				if (pfos_ != null)
				{
					pfos_.close();
				}
			}
			catch (IOException ignore)
			{}
			finally
			{
				pfos_ = null;
			}
		}

		/**
		 * Removes remote ops handle if it's not null.
		 */
    public void removeOps()
    {
    		// Any exception from remove is swallowed and the field is cleared regardless, so
    		// repeated calls do nothing.
    		if (ieOps_ != null)
    		{
					try
					{
							ieOps_.remove();
					}
					catch (Exception ex) {}
					finally
					{
							ieOps_ = null;
					}
    		}
    }
}


/* Local Variables: */
/* c-basic-offset:2 */
/* tab-width:2 */
/* End: */
