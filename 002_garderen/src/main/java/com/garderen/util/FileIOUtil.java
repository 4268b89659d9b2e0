package com.garderen.util;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * This class has a set of utility methods for creating,
 * updating, deleting files.
 */
public class FileIOUtil
{
    /**
     * Sleep time
     */
    private static final int RETRY_THREAD_PAUSE = 10;

    /**
     * Number of tries
     */
    private static final int NUM_TRIES = 3;

    /**
     * Logger
     */
    private static final ContextLogger logger =
            LoggingManager.getContextLogger(FileIOUtil.class);

    /**
     * Attempts to remove the file located at <code>sFullyQualifiedFileName</code>.
     * <p>
     * This method will log the exception if it fails.
     * <p>
     *
     * @param  sFullyQualifiedFileName the path and file
     * @return true if successful, false if an exception occurs
     */
    public static boolean deleteFile(String sFullyQualifiedFileName)
    {
        return deleteFile(sFullyQualifiedFileName, false);
    }

    /**
     * Remove the file represented by
     *   <code>sFullyQualifiedFileName</code> and, optionally, the parent directory
     *   if it's empty.
     * <p>
     * This method will log the exception if it fails.
     * <p>
     *
     * @param sFullyQualifiedFileName the path and file
     * @param bDeleteParentProjectIfEmpty should the parent be deleted if empty
     * @return true if everything succeeds, false if an exception occurs
     */
    public static boolean deleteFile(
            String sFullyQualifiedFileName,
            boolean bDeleteParentProjectIfEmpty)
    {
        // Null and empty names are rejected with a log entry before a File is built from them.
        if (sFullyQualifiedFileName == null || sFullyQualifiedFileName.length() == 0)
        {
            if (logger.isErrorEnabled())
            {
                logger.error(VgnUtilMsg.getMsgObject("65"));
            }
            return false;
        }
        File thisFile = new File(sFullyQualifiedFileName);
        return deleteFile(thisFile, bDeleteParentProjectIfEmpty);
    }

    /**
     * Attempts to remove the file represented by the parameterized
     * reference.  Equivalent to <code>deleteFile( fileObject, false)</code>.
     *
     * @param fileObject the file to delete
     * @return true if successful, false otherwise
     */
    public static boolean deleteFile(File fileObject)
    {
        return deleteFile(fileObject, false);
    }

    /**
     * Remove the file represented by
     *   <code>fileObject</code> and, optionally, the parent directory
     *   if it's empty.
     *
     * @param fileObject the file to be delete
     * @param bDeleteParentProjectIfEmpty should the parent be deleted if empty
     * @return true if successful, false otherwise
     */
    public static boolean deleteFile(
            File fileObject,
            boolean bDeleteParentProjectIfEmpty)
    {
        // Starts as true so that a file that does not exist counts as success; only a failed
        // delete or an exception yields false.
        boolean bReturnValue = true;

        if (fileObject == null)
        {
            return false;
        }

        try
        {
            if (fileObject.exists())
            {
                // The parent is taken from the path before the delete, for the empty-directory
                // check that follows it.
                File parentFile = fileObject.getParentFile();
                /**
                 * Delete the leaf file
                 */
                if (fileObject.delete())
                {
                    bReturnValue = true;

                    /**
                     * Attempt to delete its parent
                     */
                    if (bDeleteParentProjectIfEmpty && parentFile != null)
                    {
                        String[] arrayDirectories = parentFile.list();

                        if (arrayDirectories.length == 0)
                        {
                            // The recursive call passes true, so removal climbs the tree. Deleting
                            // a/b/c.txt when c.txt is the only entry in b removes b, and then
                            // removes a as well if b was its only entry. It stops at the first
                            // directory that still holds something. The result reflects the
                            // outermost delete attempted.
                            bReturnValue = deleteFile(parentFile, true);
                        }
                    }
                }
                else
                {
                    if (logger.isErrorEnabled())
                    {
                        logger.error(VgnUtilMsg.getMsgObject("65", fileObject));
                    }
                    bReturnValue = false;
                }
            }
        }
        catch (Exception e)
        {
            if (logger.isErrorEnabled())
            {
                logger.error(VgnUtilMsg.getMsgObject("65"), e);
            }
            bReturnValue = false;
        }

        return bReturnValue;
    }

    /**
     * Copy the file represented by <code>sFromFile</code> to
     *  <code>sToFile</code>. Directories represented in <code>sToFile</code>
     *   will be created if they do not exist.
     * <p>
     * Any exception is caught, logged and then returns.  Buffers
     *   are used to read and write the file.
     * <p>
     *
     * @param   sFromFile fully qualified file to copy
     * @param   sToFile fully qualified file that the file will be copied to
     * @return  true if successful, false if an exception occurs
     */
    public static boolean copyFile(String sFromFile, String sToFile)
    {
        boolean bReturnValue = true;

        FileInputStream fis = null;
        FileOutputStream fos = null;

        try
        {
            File fOldFile = new File(sFromFile);
            File fNewFile = new File(sToFile);

            //Backfill directories as necessary
            buildDirectoryTree(fNewFile);

            fis = new FileInputStream(fOldFile);
            fos = new FileOutputStream(fNewFile);
            byte[] buf = new byte[1024];
            int i = 0;

            // Copies in 1024-byte chunks. read() returns -1 only at end of file, and only the i
            // bytes actually read are written.
            while ((i = fis.read(buf)) != -1)
            {
                fos.write(buf, 0, i);
            }
        }
        catch (Exception e)
        {
            if (logger.isErrorEnabled())
            {
                logger.error(VgnUtilMsg.getMsgObject("73", sFromFile, sToFile), e);
            }
            bReturnValue = false;
        }
        finally
        {
            // Each stream is closed in its own try so that a failure closing the input does not
            // keep the output from being closed. A failed close also turns the result into false.
            if (fis != null)
            {
                try
                {
                    fis.close();
                }
                catch (IOException e)
                {
                    if (logger.isErrorEnabled())
                    {
                        logger.error(VgnUtilMsg.getMsgObject("73", sFromFile, sToFile), e);
                    }
                    bReturnValue = false;
                }
            }

            if (fos != null)
            {
                try
                {
                    fos.close();
                }
                catch (IOException e)
                {
                    if (logger.isErrorEnabled())
                    {
                        logger.error(VgnUtilMsg.getMsgObject("73", sFromFile, sToFile), e);
                    }
                    bReturnValue = false;
                }
            }
        }

        return bReturnValue;
    }

    /**
     * A new <i>file</i> specified as <code>destFile</code> cannot be guaranteed to
     *  reside within an existing directory structure.  Determine if every
     *  directory above (and in accordance with which directory contains the
     *  file represented as <code>destFile</code>) exist.  If the directory that
     *  contains <code>destFile</code> doesn't exist, create it.  Any directories
     *  above it shall be created as well, provided permissions allow.
     * <p>
     *
     * @param destFile A reference to an unknown <code>File</code> object.
     * @return true if successful, false if the directories could not be created
     */
    public static boolean buildDirectoryTree(File destFile)
    {
        if (destFile == null)
        {
            return false;
        }
        File destDir = destFile.getParentFile();

        //A file without a parent lives in the current directory
        if (destDir == null)
        {
            return true;
        }

        //Only create the dir if it is not there yet
        if (!destDir.exists())
        {
            for (int nTryNum = 0; nTryNum < NUM_TRIES; nTryNum++)
            {
                // mkdirs() returns false when the directory already exists, so success is judged
                // by exists() instead. A directory made meanwhile by another thread or process
                // then counts as success. Up to three attempts are made, and each failed attempt
                // is followed by a 10 ms pause, so a call that keeps failing waits about 30 ms
                // before it logs and returns false.
                destDir.mkdirs();
                //The dir exists..
                if (destDir.exists())
                {
                    break;
                }
                else
                {
                    try
                    {
                        Thread.sleep(RETRY_THREAD_PAUSE);
                    }
                    catch (InterruptedException e)
                    {
                        //Ignored; simply try again.
                    }
                }
            }

            //Did it work?
            if (!destDir.exists())
            {
                if (logger.isErrorEnabled())
                {
                    logger.error(VgnUtilMsg.getMsgObject("66"));
                }
                return false;
            }
        }

        //If we are here.  Everything is good.
        return true;
    }

    /**
     * This method will remove a folder together with its contents.
     *   Equivalent to <code>clearDirectoryTree( directory, false)</code>.
     * <p>
     * Logs an error if the argument is not an existing directory.
     * <p>
     *
     * @param directory the directory to remove.
     * @return the result of the deletion, true if the argument is not
     *   an existing directory, false if it is null
     */
    public static boolean clearDirectoryTree(File directory)
    {
        return clearDirectoryTree(directory, false);
    }

    /**
     * Clear the contents of a directory.
     * <p>
     * The exclusive parameter indicates whether the directory itself
     *   is kept; if false, it is deleted as well.
     * <p>
     * Logs an error if the argument is not an existing directory.
     * <p>
     *
     * @param directory the directory to clear
     * @param exclusive if true, only the contents are removed
     * @return the result of the deletion, true if the argument is not
     *   an existing directory, false if it is null
     */
    public static boolean clearDirectoryTree(File directory, boolean exclusive)
    {
        if (directory == null)
        {
            return false;
        }

        //Check to see for sure that the directory is a directory and not a plain file
        if (directory.exists() & directory.isDirectory())
        {
            return deleteDirectory(directory, exclusive);
        }
        else
        {
            if (logger.isErrorEnabled())
            {
                logger.error(VgnUtilMsg.getMsgObject("67", directory));
            }
        }

        // A missing path or a plain file is logged but still reported as true; only null yields
        // false.
        return true;
    }

    /**
     * Deletes everything below the directory depth first, then the directory itself unless
     * exclusive is true.
     */
    private static boolean deleteDirectory(File directory, boolean exclusive)
    {
        File[] childFiles = directory.listFiles();
        if (childFiles == null)
        {
            childFiles = new File[0];
        }

        for (int i = 0; i < childFiles.length; i++)
        {
            if (childFiles[i].isDirectory())
            {
                // Subdirectories are always removed with their contents; exclusive only keeps the
                // top directory. Failed deletes of children are not reported: the result reflects
                // only the delete of the top directory, or is true when that directory is kept.
                deleteDirectory(childFiles[i], false);
            }
            else
            {
                childFiles[i].delete();
            }
        }

        if (!exclusive)
        {
            return directory.delete();
        }

        return true;
    }

    /**
     * Write the contents buffer <code>strWriteToFile</code> to the
     *   file pointed to by <code>strFileName</code>. This method
     *    appends to the file.
     * <p>
     * The boolean input parameter, <code>isNewLineBetweenStrings</code>
     *   represents whether strings will be terminated by newlines.
     * <p>
     * Only an exception on closing the writer is caught and logged.
     * <p>
     *
     * @param   strWriteToFile - The Content to be written to the file.
     * @param   strFileName    - The filename represented by a fully qualified path.
     * @param   isNewLineBetweenStrings  - true if a newline is appended after
     *                      the content, false if the content is appended as is
     *
     * @exception IOException if the file cannot be written
     * @return true on success of writing file
     */
    public static boolean writeToFile(
                             StringBuffer strWriteToFile,
                             String strFileName,
                             boolean isNewLineBetweenStrings)
       throws IOException
    {
        boolean bReturnValue = false;
        FileWriter fileWriter = null;
        BufferedWriter bufferedWriter = null;

        try
        {
            File file = new File(strFileName);

            //Backfill directories as necessary
            buildDirectoryTree(file);

            // Build up a buffered file writer in association with the filename.
            fileWriter = new FileWriter(strFileName, true);
            // The FileWriter above opens in append mode, so content goes after whatever the file
            // already holds. Closing this BufferedWriter also closes that FileWriter.
            bufferedWriter = new BufferedWriter(fileWriter);

            // Now write the string to the file specified with the filewriter.
            bufferedWriter.write(strWriteToFile.toString());

            if (isNewLineBetweenStrings)
            {
                bufferedWriter.newLine();
            }

            // Reached only when both writes succeed. An IOException from them propagates to the
            // caller after the finally block closes the writer, while a failure during close is
            // only logged and leaves the result true.
            bReturnValue = true;
        }
        finally
        {
            if (bufferedWriter != null)
            {
                try
                {
                    bufferedWriter.close();
                }
                catch (IOException exception)
                {
                    if (logger.isErrorEnabled())
                    {
                        logger.error(VgnUtilMsg.getMsgObject("68"), exception);
                    }
                }
            }
        }

        return bReturnValue;
    }

    /**
     * This method returns a List of strings in the file.  The
     *   document is split into lines, which are returned as
     *   objects in the list.  If the file does not exist, an
     *   empty list is returned.
     * <p>
     * Only an exception on closing the reader is caught and logged.
     * <p>
     *
     * @param   sFullyQualifiedFileNameToRead a fully qualified file name
     * @return  the list of strings read
     *
     * @exception IOException when the file cannot be read
     */
    public static List readFromFile(String sFullyQualifiedFileNameToRead) throws IOException
    {
        BufferedReader bufferedReader = null;
        FileReader fileReader = null;
        String strString = "";
        // The capacity of 1024 only presizes the list; files with more lines grow it as usual.
        List vectFileLines = new ArrayList(1024);

        try
        {
            File file = new File(sFullyQualifiedFileNameToRead);

            // A fresh empty list is returned, so callers cannot tell a missing file from an empty
            // one.
            if (file.exists() == false)
            {
                return vectFileLines;
            }

            fileReader = new FileReader(sFullyQualifiedFileNameToRead);
            bufferedReader = new BufferedReader(fileReader);

            // readLine() strips the line terminator and returns null at end of file, so an
            // existing empty file also yields an empty list. A final line without a terminator is
            // still returned.
            strString = bufferedReader.readLine();

            while (strString != null)
            {
                vectFileLines.add(strString);
                strString = bufferedReader.readLine();
            }
        }
        finally
        {
            // Closing the BufferedReader also closes the FileReader it wraps.
            if (bufferedReader != null)
            {
                try
                {
                    bufferedReader.close();
                }
                catch (IOException exception)
                {
                    if (logger.isErrorEnabled())
                    {
                        logger.error(VgnUtilMsg.getMsgObject("69"), exception);
                    }
                }
            }
        }

        return vectFileLines;
    }

    /**
     * This function will write the contents of an InputStream
     * to the path specified as a parameter. The InputStream
     * must be properly initialized; it is closed afterwards.
     *
     * @param inStream the stream to read
     * @param absoluteFileName the file to write
     * @param characterEncoding the encoding used for reading and writing
     * @return true if successful; false otherwise
     * @throws IOException if reading or writing fails
     */
    public static boolean writeInputStreamToFile(
                             InputStream inStream,
                             String absoluteFileName,
                             String characterEncoding)
        throws IOException
    {
        // Stays false only when an exception is thrown, and that exception propagates; a failure
        // while closing is only logged.
        boolean bReturnValue = false;
        InputStreamReader inReader = null;
        OutputStreamWriter outWriter = null;
        FileOutputStream fileStream = null;

        try
        {
            inReader = new InputStreamReader(inStream, characterEncoding);
            File file = new File(absoluteFileName);

            //Backfill directories as necessary
            buildDirectoryTree(file);

            // Build up a file writer in association with the filename.
            fileStream = new FileOutputStream(file);
            outWriter = new OutputStreamWriter(fileStream, characterEncoding);

            int bytes = 8192;
            char[] buf = new char[bytes];

            int totalChars = 0;

            // Copies in chunks of up to 8192 characters, decoding the input and encoding the
            // output with the same characterEncoding. A negative count marks end of stream.
            while ((totalChars = inReader.read(buf, 0, buf.length)) >= 0)
            {
                outWriter.write(buf, 0, totalChars);
            }

            bReturnValue = true;
        }
        finally
        {
            // The caller's stream is closed here, even though inReader wraps it and closes it
            // again below.
            try
            {
                if (inStream != null)
                {
                    inStream.close();
                }
            }
            catch (IOException e)
            {
                if (logger.isErrorEnabled())
                {
                    logger.error(VgnUtilMsg.getMsgObject("70"), e);
                }
            }

            if (inReader != null)
            {
                try
                {
                    inReader.close();
                }
                catch (IOException e)
                {
                    if (logger.isErrorEnabled())
                    {
                        logger.error(VgnUtilMsg.getMsgObject("71"), e);
                    }
                }
            }

            if (outWriter != null)
            {
                try
                {
                    // Closing the writer flushes characters still held by its encoder and closes
                    // fileStream underneath it.
                    outWriter.close();
                }
                catch (IOException e)
                {
                    if (logger.isErrorEnabled())
                    {
                        logger.error(VgnUtilMsg.getMsgObject("68"), e);
                    }
                }
            }
        }

        return bReturnValue;
    }

    /**
     * Truncates a file, effectively deleting it's contents
     * If the file does not exist, simply returns
     * @param filename the path and file to be truncated
     */
    public static void truncateFile(String filename)
    {
        File f = new File(filename);

        // Only an existing regular file is touched; a missing path or a directory is left alone
        // without logging.
        if (!(f.exists() && f.isFile()))
            return;

        FileWriter fw = null;
        try{
            // if the second constructor argument is false, the file gets truncated
            fw = new FileWriter(filename, false);
            // Opening with append set to false already truncates the file to zero length; writing
            // an empty string adds nothing.
            fw.write("");
            fw.close();
        }catch (IOException e)
        {
            if (logger.isErrorEnabled())
            {
                logger.error(VgnUtilMsg.getMsgObject("68"), e);
            }
        }
    }
}
