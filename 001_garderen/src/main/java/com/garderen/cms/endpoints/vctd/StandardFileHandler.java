package com.garderen.cms.endpoints.vctd;

import com.garderen.as.config.ConfigUtil;
import com.garderen.cms.deployment.epcommon.dacommon.DAUtil;
import com.garderen.cms.endpoints.IDeploymentItemContext;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * This class does the "standard" file operations of the File data adapter.
 * <p>
 * Title:        StandardFileHandler
 * <p>
 * Description:  FileHandler for the File Data Adapter
 */

public class StandardFileHandler extends DeploymentHandlerBase
{
  private static ContextLogger logger = LoggingManager.getContextLogger (StandardFileHandler.class);

  /**
   * Initialize this handler.
   *
   * @param config Deployer configuration
   * @param handler The handler component
   * @param monitors Update monitors
   * @return Boolean value indicating success
   */
  public boolean initialize (IDeployerConfig config, IHandlerComponent handler, IUpdateMonitors monitors) {

    if (logger.isDebugEnabled())
      logger.debug ("Initializing StandardFileHandler...");

    try {
      return super.initialize (config, handler, monitors);
    } finally {
      if (logger.isDebugEnabled())
        logger.debug ("Initializing StandardFileHandler Done");
    }
  }

  /**
   * Shut down this handler
   */
  public void cleanup ()
  {
    if (logger.isDebugEnabled())
      logger.debug ("Closing down StandardFileHandler...Done");
  }

  /**
  * Process an item according to its deploy operation.
  *
  * @param hContext contains information about the state of the deployment request
  * @param itemContext the item that we are to process
  * @return a return code
  */
  public int processItem (IHandlerContext hContext, IDeploymentItemContext itemContext) {
    
    // The flag is resolved once and cached for every instance, so a disabled docroot skips all
    // items with success before any logging or checks.
    if (isDocrootDisabled())
      return 0;
    
    if (logger.isDebugEnabled())
      logger.debug ("Enter processItem...");

    int retCode = 1;

    try {
      String op = itemContext.getDeployOperation();
      if (op == null) {
        if (logger.isDebugEnabled())
          logger.debug ("Null Operation!");

        itemContext.setErrorString ("Null Operation in request");
        return retCode;
      }

      // Any operation other than these three leaves retCode at 1, so the item ends with the
      // generic error string below.
      if (op.equals ("create")) {
        retCode = onCreate (itemContext);
      } else if (op.equals ("update")) {
        retCode = onUpdate (itemContext);
      } else if (op.equals ("delete")) {
        retCode = onDelete (itemContext);
      }
      // Only a generic message is added, so a more specific one set by the handler is kept.
      if (isError (retCode) && !itemContext.hasErrorString())
        itemContext.setErrorString ("Error processing item");
    } catch (Exception e) {
      DAUtil.unexpectedException (logger, e);
      itemContext.setErrorString (e.getMessage());
      itemContext.setException (e);
    } finally {
      if (logger.isDebugEnabled())
        logger.debug ("Exit processItem with return code: " + retCode);
    }
    
    return retCode;
  }

  /**
   * Page placement. Copy the given file from the scratch directory into it's
   * final destination path.
   *
   * @param itemContext the deployment item context for this placement request
   * @return The return code for the operation.
   */
  protected int onCreate (IDeploymentItemContext itemContext)
  {
    if (logger.isDebugEnabled())
      logger.debug ("Enter StandardFileHandler.create()");

    int retCode = 1;

    try {
      String src = (String) itemContext.getPrivateData ("ScratchFile");
      // A missing scratch file with an existing destination counts as success, so delivering the
      // same create twice does not fail the second time.
      if (src == null) {
        if (logger.isDebugEnabled())
          logger.debug ("Source File Does not exist!");

        // check if destination file exists.
        // if so, treat create operation on it as no-op
        String dest = (String) itemContext.getPrivateData ("Path");
        if (dest != null) {
          File destFile = new File (dest);
          if (destFile.exists()) {
            if (logger.isInfoEnabled()) {
              MsgObject mo = VctdMsg.getMsgObject ("281");
              logger.info (mo);
            }
            return 0;
          }
        }

        itemContext.setErrorString ("Source File in request is null");
        return retCode;
      }
      String dest = (String) itemContext.getPrivateData ("Path");
      if (dest == null) {
        if (logger.isDebugEnabled())
          logger.debug ("Placement Path not specified!");

        itemContext.setErrorString ("Destination path in request is null");
        return retCode;
      }
      // Create mode moves the file, so the scratch file is consumed and is gone afterwards.
      retCode = copyFile (src, dest, true); // Copy and then delete src file
      if (isError (retCode)) {
        itemContext.setErrorString ("Error copying file from " + src + " to " + dest);
      }
    }
    catch (Exception e) {
      if (logger.isDebugEnabled()) {
        logger.debug ("Unexpected Exception: " + e);
        logger.debug ("Stack Trace:\n" + DAUtil.stackTrace (e));
      }
      itemContext.setErrorString (e.getMessage());
      itemContext.setException (e);
    } finally {
      if (logger.isDebugEnabled())
        logger.debug ("Exit StandardFileHandler.create()");
    }
    return retCode;

  }

  /**
   * Page placement update.  If the scratch path was supplied, we copy this into
   * the new file and then delete the existing one.  If no scratch path was given,
   * we move the old file to the new one.
   *
   * @param itemContext the deployment item context for this placement request
   * @return The return code for the operation.
   */
  protected int onUpdate (IDeploymentItemContext itemContext)
  {
    if (logger.isDebugEnabled())
      logger.debug ("Enter StandardFileHandler.update()");

    int retCode = 1;

    try {
      String scratch = (String) itemContext.getPrivateData ("ScratchFile");
      String path = (String) itemContext.getPrivateData ("Path");
      String oldPath = (String) itemContext.getPrivateData ("OldPath");
      if (path == null) {
        MsgObject mo = VctdMsg.getMsgObject ("47");
        if (logger.isErrorEnabled())
          logger.error (mo);

        itemContext.setErrorString (mo.toString());
        return retCode;
      }
      // With no new content, only the location changes; a null or empty OldPath makes updatePath
      // return 0 without touching anything.
      if (scratch == null) {
        // Moving the file to the new path.
        retCode = updatePath (oldPath, path);
        if (isError (retCode)) {
          itemContext.setErrorString ("Error trying to update path from " + oldPath + " to " + path);
        }

      } else {
        // Copy the contents of the new version of the file to the new path from the scratch dir.
        retCode = copyFile (scratch, path, false); // Copy and don't delete src file
        if (!isError(retCode)) {

          // If the paths are different, then delete the old path
          if (oldPath != null && !path.equals (oldPath)) {
            // The delete result replaces the copy result, so a missing old file yields -1 from
            // deleteFile.
            retCode = deleteFile (oldPath);
            if (isError (retCode)) {
              itemContext.setErrorString ("Error deleting old file: " + oldPath);
            }
          }
        } else {
          itemContext.setErrorString ("Error copying file from " + scratch + " to " + path);
        }
      }
    }
    catch (Exception e) {
      if (logger.isDebugEnabled()) {
        logger.debug ("Unexpected Exception: " + e);
        logger.debug ("Stack Trace:\n" + DAUtil.stackTrace (e));
      }
      itemContext.setErrorString (e.getMessage());
      itemContext.setException (e);
    } finally {
      if (logger.isDebugEnabled())
        logger.debug ("Exit StandardFileHandler.update()");
    }
    return retCode;

  }

  /**
   * Page placement delete.  Delete the file at the path specified by the item context.
   *
   * @param itemContext the deployment item context for this placement request
   * @return The return code for the operation.
   */
  protected int onDelete (IDeploymentItemContext itemContext)
  {
    if (logger.isDebugEnabled())
      logger.debug ("Enter StandardFileHandler.delete()");

    int retCode = 0;

    try {
      String dest = (String) itemContext.getPrivateData ("Path");
      if (dest == null) {
        if (logger.isErrorEnabled()) {
          MsgObject mo = VctdMsg.getMsgObject ("47");
          logger.error (mo);
        }
        // No error string is set on this path.
        return 1;
      }

      retCode = deleteFile (dest);
      if (isError (retCode)) {
        itemContext.setErrorString ("Error trying to delete file " + dest);
      }
    }
    catch (Exception e) {
      if (logger.isDebugEnabled()) {
        logger.debug ("Unexpected Exception: " + e);
        logger.debug ("Stack Trace:\n" + DAUtil.stackTrace (e));
      }
      itemContext.setErrorString (e.getMessage());
      itemContext.setException (e);
    } finally {
      if (logger.isDebugEnabled())
        logger.debug ("Exit StandardFileHandler.delete()");
    }
    return retCode;

  }

  /**
   * Move a file from a source location to a new location.
   * @param src source file to move
   * @param dest destination file name
   * @return return code
   */
  protected static int moveFile (String src, String dest)
  {
    if (src == null || src.length() == 0) {
      if (logger.isErrorEnabled()) {
        MsgObject mo = VctdMsg.getMsgObject ("48");
        logger.error (mo);
      }
      return 1;
    }

    if (dest == null || dest.length() == 0) {
      if (logger.isErrorEnabled()) {
        MsgObject mo = VctdMsg.getMsgObject ("47");
        logger.error (mo);
      }
      return 1;
    }
    File srcFile = new File (src);
    File destFile = new File (dest);

    return moveFile (srcFile, destFile);
  }

  /**
   * Move a file from a source location to a new location.
   * @param srcFile source file to move
   * @param destFile destination file name
   * @return return code
   */
  protected static int moveFile (File srcFile, File destFile)
  {
    int retCode = 0;
    if (logger.isDebugEnabled()) {
      logger.debug ("Moving file from: " + srcFile);
      logger.debug ("Moving file to  : " + destFile);
    }
    // The parent directories must exist before renameTo, which would otherwise fail for a new
    // directory.
    if (!buildTree (destFile))
      return 1;

    // first, try to just rename the file
    if (!srcFile.renameTo (destFile)) {
      if (logger.isInfoEnabled()) {
        MsgObject mo = VctdMsg.getMsgObject ("50");
        logger.info (mo);
      }
      // rename failed, fall back to copying the file
      retCode = doCopy (srcFile, destFile, true);

      // if copy successful, delete the old file
      if (!isError (retCode)) {
        if (logger.isInfoEnabled()) {
          MsgObject mo = VctdMsg.getMsgObject ("51");
          logger.info (mo);
        }
        // The source is deleted only after a successful copy, so a failed copy never loses the
        // source.
        retCode = deleteFile (srcFile);
      }
    } else {
      // we successfully renamed the file
      if (logger.isDebugEnabled()) {
        logger.debug ("File successfully moved");
      }
    }

    return retCode;
  }

  /**
   * File Copy. Copy the source file (src) into the destination file (dest)
   *
   * @param src Source file to copy
   * @param dest Destination file
   * @param createFlag Set to true for "creation" mode, false for "update" mode
   * @return return code
   */
  protected static int copyFile (String src, String dest, boolean createFlag) {

    if (src == null || src.length() == 0) {
      if (logger.isDebugEnabled())
        logger.debug ("Source File Does not exist!");
      return 1;
    }

    if (dest == null || dest.length() == 0) {
      if (logger.isErrorEnabled()) {
        MsgObject mo = VctdMsg.getMsgObject ("47");
        logger.error (mo);
      }
      return 1;
    }
    File srcFile = new File (src);
    File destFile = new File (dest);

    return copyFile (srcFile, destFile, createFlag);
  }

  /**
   * File Copy. Copy the source file (src) into the destination file (dest)
   *
   * @param srcFile Source file to copy
   * @param destFile Destination file
   * @param createFlag Set to true for "creation" mode, false for "update" mode
   * @return return code
   */
  protected static int copyFile (File srcFile, File destFile, boolean createFlag)
  {

    int retCode;

    // if we are creating, then we should try to do a move before we do a copy
    if (createFlag) {
      // Create mode tries a rename first, which avoids copying the bytes when source and
      // destination share a file system.
      retCode = moveFile (srcFile, destFile);
    } else {
      // if we are not creating then we will only copy and not delete, so use doCopy.
      retCode = doCopy (srcFile, destFile, createFlag);
    }

    return retCode;
  }

  /**
   * Perform the copy
   *
   * @param srcFile source file to copy into dest file
   * @param destFile destination to copy to
   * @param createFlag flag indicates whether this is a create (true) or update (false)
   * @return retCode return code
   */
  public static int doCopy (File srcFile, File destFile, boolean createFlag)
  {
    int retCode = 0;

    BufferedInputStream bis = null;
    BufferedOutputStream bos = null;

    try {

      if (!srcFile.exists ()) {
        if (logger.isErrorEnabled()) {
          MsgObject mo = VctdMsg.getMsgObject ("52", srcFile);
          logger.error (mo);
        }
        return 1;
      }

      if (logger.isInfoEnabled()) {
        MsgObject mo = VctdMsg.getMsgObject ("53", srcFile);
        logger.info (mo);

        mo = VctdMsg.getMsgObject ("54", destFile);
        logger.info (mo);
      }
      if (!destFile.exists ()) {
        // destination file does not exist, check create flag
        if (logger.isDebugEnabled())
          logger.debug ("Creating file: " + destFile.getName ());
        if (!buildTree (destFile))
          return 1;

        // exists() decides success rather than the return value of createNewFile.
        destFile.createNewFile ();
        if (!destFile.exists ()) {
          if (logger.isErrorEnabled()) {
            MsgObject mo = VctdMsg.getMsgObject ("55", destFile);
            logger.error (mo);
          }
          return 1;
        }
        // An update whose destination did not exist carries on and writes the file, but returns -1
        // with a warning.
        if (!createFlag) {
          if (logger.isWarnEnabled()) {
            MsgObject mo = VctdMsg.getMsgObject ("56", destFile);
            logger.warn (mo);
          }
          if (!isError (retCode))
            retCode = -1;

          // this is an "update" and the file did not previously exist, continue.
        }
      } else {
        // Destination file exists, check operation type (create/update)
        if (destFile.isDirectory ()) {
          if (logger.isErrorEnabled()) {
            MsgObject mo = VctdMsg.getMsgObject ("57", destFile);
            logger.error (mo);
          }
          return 1;
        }
        if (!destFile.canWrite ()) {
          if (logger.isErrorEnabled()) {
            MsgObject mo = VctdMsg.getMsgObject ("58", destFile);
            logger.error (mo);
          }
          return 1;
        }
        // A create whose destination already exists overwrites it, returning -1 with a warning.
        if (createFlag) {
          if (logger.isWarnEnabled()) {
            MsgObject mo = VctdMsg.getMsgObject ("59", destFile);
            logger.warn (mo);
          }
          if (!isError (retCode))
            retCode = -1;

          // this is a "create" and the file already exists, continue.
        }
      } // if/else destFile does not exist

      // The buffer is the file size capped at 32768 bytes: a 1000-byte file gets a 1000-byte
      // buffer, a 100000-byte file gets 32768 and takes four reads.
      long srcSize = srcFile.length();
      if (srcSize > 32768)
        srcSize = 32768;
      byte buf[] = new byte[(int) srcSize];
      bis = new BufferedInputStream (new FileInputStream (srcFile));
      bos = new BufferedOutputStream (new FileOutputStream (destFile));
      int size = 0;
      // For an empty source the buffer has length 0, read returns 0 at once and the destination is
      // left empty.
      while ((size = bis.read (buf)) > 0) {
        bos.write (buf, 0, size);
      }
    }
    catch (Exception e) {
      DAUtil.unexpectedException (logger, e);
      retCode = 1;
    }

    try {
      if (bis != null)
        bis.close();
    } catch (Exception e1) {
      // nothing to do
    }
    try {
      // Closing the buffered output stream flushes its remaining bytes to the destination, so this
      // must run before the result is reported.
      if (bos != null)
        bos.close();
    } catch (Exception e1) {
      DAUtil.unexpectedException (logger, e1);
      retCode = 1;
    }

    // On failure the destination is deleted so no partially written file stays at the final path.
    if (isError (retCode)) {

      if (logger.isErrorEnabled()) {
        MsgObject mo = VctdMsg.getMsgObject ("60");
        logger.error (mo);
      }
      try {
        destFile.delete ();
      } catch (SecurityException e) {
      // ignore
      } catch (Exception t) {
      // nothing else to do here
      }
    }
    return retCode;
  }

  /**
   * Method buildTree.
   * Build the directory structure leading to the destination file in case
   * it does not exist.
   *
   * @param destFile file to copy to
   * @return success indicator
   */
  protected static boolean buildTree (File destFile)
  {
    // Get the files parent, if it does not exist, then we need to create it.
    File parent = destFile.getParentFile ();
    // Only the parent is created; the file itself is left to the caller.
    if (!parent.exists()) {
      if (logger.isDebugEnabled())
        logger.debug ("Creating parent directory(s): " + parent);
      // try three times
      for (int tries = 0; tries < 3; tries++) {
        parent.mkdirs ();
        if (parent.exists())
          break;
        try {
          Thread.sleep (10);
        } catch (InterruptedException e) {
          // ignore, try again
        }
      } // for
      // check if it was created or not
      if (!parent.exists()) {
        if (logger.isErrorEnabled()) {
          MsgObject mo = VctdMsg.getMsgObject ("49");
          logger.error (mo);
        }
        return false;
      }
    } // if parent.exists

    return true;
  }

  /**
   * Update a file path.
   * @param src source file to move
   * @param dest destination file name
   * @return return code
   */
  protected static int updatePath (String src, String dest)
  {
    if (src == null || src.length() == 0) {
      if (logger.isInfoEnabled()) {
        MsgObject mo = VctdMsg.getMsgObject ("61");
        logger.info (mo);
      }
      return 0;
    }

    if (dest == null || dest.length() == 0) {
      if (logger.isErrorEnabled()) {
        MsgObject mo = VctdMsg.getMsgObject ("47");
        logger.error (mo);
      }
    }
    // Identical paths mean nothing to move, and the result is success.
    if (src.equals (dest)) {
      // Paths are same!
      if (logger.isInfoEnabled()) {
        MsgObject mo = VctdMsg.getMsgObject ("61");
        logger.info (mo);
      }
      return 0;
    }

    if (logger.isDebugEnabled()) {
      logger.debug ("Updating path from: " + src);
      logger.debug ("Updating path to: " + dest);
    }

    return moveFile (src, dest);
  }

  /**
   * Delete a file.
   * @param path location of file
   * @return return code
   */
  protected static int deleteFile (String path) {
    if (path == null || path.length() == 0) {
      if (logger.isErrorEnabled()) {
        MsgObject mo = VctdMsg.getMsgObject ("62");
        logger.error (mo);
      }
      return 1;
    }
    File file = new File (path);
    return deleteFile (file);
  }

  /**
   * Delete a file.
   * @param file the file to delete
   * @return return code
   */
  protected static int deleteFile (File file) {
    int retcode = 0;
    try {
      // A missing file is not treated as a failure; it returns -1 with a warning.
      if (!file.exists ()) {
        if (logger.isWarnEnabled()) {
          MsgObject mo = VctdMsg.getMsgObject ("63", file);
          logger.warn (mo);
        }
        retcode = -1;
      } else if (file.isDirectory()) {
        if (logger.isErrorEnabled()) {
          MsgObject mo = VctdMsg.getMsgObject ("64", file);
          logger.error (mo);
        }
        return 1;
      } else {
        if (logger.isInfoEnabled()) {
          MsgObject mo = VctdMsg.getMsgObject ("65", file);
          logger.info (mo);
        }
        if (file.delete ()) {
          retcode = 0;
        } else {
          // could not delete file
          if (logger.isErrorEnabled()) {
            MsgObject mo = VctdMsg.getMsgObject ("66", file);
            logger.error (mo);
          }
          retcode = 1;
        }
      }
    } catch (Exception e) {
      DAUtil.unexpectedException (logger, e);
    }
    return retcode;
  }


  /**
   * Null means not yet resolved; the value is shared by all instances.
   */
  private static Boolean docrootDisabled = null;

  /**
   * Check whether management docroot is disabled.
   * 
   * @return true if this is a management DA that does not populate its docroot
   */
  private boolean isDocrootDisabled() {
    
    if (docrootDisabled == null) {
      
      try {
        // The docroot is disabled only on a management DA whose configuration does not ask for its
        // docroot to be populated.
        docrootDisabled = ConfigUtil.isMgmtDA() && !ConfigUtil.getASComponent().getDAComponent().getCDSComponent().getCMSComponent().getDeploymentPopulateMgmtDocroot();
      } catch (Exception e) {
        // A configuration failure is cached as false, so items are still processed and the lookup
        // is not retried.
        docrootDisabled = false;
        logger.error(e.getMessage(), e);
      }
    }
    
    return docrootDisabled;
  }
  
}
