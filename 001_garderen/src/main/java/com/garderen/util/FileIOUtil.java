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
 * 
 * The FileIOUtil class provides File IO utility methods.
 *
 */
public class FileIOUtil
{

    /**
     * Pause time between retries in milliseconds.
     */
    private static final int RETRY_THREAD_PAUSE = 10;

    /**
     * How many times should we try to create a directory before we give up?
     */
    private static final int NUM_TRIES = 3;

    /**
     * Reference to the ContextLogger for this class.
     */
    private static final ContextLogger logger = LoggingManager.getContextLogger(FileIOUtil.class);


    /**
     * Delete the designated file.
     * 
     * @param filename full path to the file to be deleted
     * @return true if the operation was successful
     */
    public static boolean deleteFile(String filename)
    {
        return deleteFile(filename, false);
    }

    /**
     * Delete the designated file.
     *
     * @param filename full path to the file to be deleted
     * @param deleteParentProjectIfEmpty delete the parent project of the desired file if it is empty
     *
     * @return true if the operation was successful
     */
    @SuppressWarnings("all")
    public static boolean deleteFile(String filename, boolean deleteParentProjectIfEmpty)
    {
        // A null or empty path is logged and reported as failure without touching the file system.
        if(filename == null || filename.length() == 0)
        {
            if (logger.isErrorEnabled())
                logger.error(VgnUtilMsg.getMsgObject("65"));

            return false;
        }
        else
        {
            File file = new File(filename);
            return deleteFile(file, deleteParentProjectIfEmpty);
        }
    }


    /**
     * Delete the designated file.
     *
     * @param file the file to be deleted
     * 
     * @return true if the operation was successful
     */
    public static boolean deleteFile(File file)
    {
        return deleteFile(file,false);
    }

    /**
     * Delete the designated file.
     *
     * @param file the file to be deleted
     * @param deleteParentProjectIfEmpty delete the parent project of the desired file if it is empty
     *
     * @return true if the operation was successful
     */
    @SuppressWarnings("all")
    public static boolean deleteFile(File file, boolean deleteParentProjectIfEmpty)
    {
        // This starts as true, so a file that does not exist yields true without any delete being
        // attempted.
        boolean success = true;

        if(file == null)
            return false;

        try
        {
            if(file.exists())
            {
                // The parent is read before the delete, because the emptiness check below needs it
                // after the file is gone.
                File parentFile = file.getParentFile();
                if(file.delete())
                {
                    success = true;
                    if(deleteParentProjectIfEmpty && parentFile != null)
                    {
                        // If the parent directory is now empty then delete it too
                        String[] containedFiles = parentFile.list();
                        // The parent is removed only when nothing at all is left in it.
                        if(containedFiles.length == 0)
                        {
                            // This recursion walks upwards and removes each ancestor that becomes
                            // empty, stopping at the first one that still has entries.
                            success = deleteFile(parentFile,true);
                        }
                    }
                }
                else
                {
                    if (logger.isErrorEnabled())
                        logger.error(VgnUtilMsg.getMsgObject("65", file));

                    success = false;
                }
            }
        }
        catch (Exception e)
        {
            if (logger.isErrorEnabled())
                logger.error(VgnUtilMsg.getMsgObject("65"), e);

            success = false;
        }

        return success;
    }

    /**
     * Copy a file from one location to another using {@link java.nio.file.Path}.
     * 
     * @param i18nPropPath file path of the file to copy
     * @param destDir full path of the destination file
     * @return true if the operation was successful
     */
    public static boolean copyFileNio(String i18nPropPath, String destDir, java.nio.file.CopyOption... options) {
        try {
            java.nio.file.Path source = java.nio.file.Paths.get(i18nPropPath);
            java.nio.file.Path dest = java.nio.file.Paths.get(destDir);
            java.nio.file.Path destParentDir = dest.getParent();
            if(destParentDir != null)
                java.nio.file.Files.createDirectories(destParentDir);

            // When the caller passes options they fully replace the defaults, so REPLACE_EXISTING
            // and COPY_ATTRIBUTES apply only if listed again.
            if(options == null || options.length == 0){
                java.nio.file.Files.copy(source, dest, 
                    java.nio.file.StandardCopyOption.REPLACE_EXISTING, 
                    java.nio.file.StandardCopyOption.COPY_ATTRIBUTES);
            }
            else {
                java.nio.file.Files.copy(source, dest, options);
            }

            return true;
        } catch(Throwable t){
            if (logger.isErrorEnabled())
                logger.error(VgnUtilMsg.getMsgObject("73", i18nPropPath, destDir), t);
        }

        return false;
    }

    /**
     * Copies a designated file from one location to another.
     *
     * @param fromFilePath full path of the file to copy from
     * @param toFilePath full path of location to copy the file to
     * 
     * @return true if the operation was successful
     */
    public static boolean copyFile(String fromFilePath, String toFilePath)
    {
        boolean success = true;

        FileInputStream fis = null;
        FileOutputStream fos = null;

        try
        {
            File oldFile = new File(fromFilePath);
            File newFile = new File(toFilePath);
            // The result is ignored; if the directories are still missing, opening the output
            // stream fails and the copy returns false.
            buildDirectoryTree(newFile);
            fis = new FileInputStream(oldFile);
            // An existing destination file is overwritten from the start.
            fos = new FileOutputStream(newFile);
            byte[] buf = new byte[1024];
            int i = 0;
            while((i=fis.read(buf)) != -1)
            {
                fos.write(buf,0,i);
            }
        }
        catch (Exception e)
        {
            if (logger.isErrorEnabled())
                logger.error(VgnUtilMsg.getMsgObject("73", fromFilePath, toFilePath), e);

            success = false;
        }
        finally
        {
            if(fis != null)
            {
                try
                {
                    fis.close();
                }
                catch (IOException e)
                {
                    if (logger.isErrorEnabled())
                        logger.error(VgnUtilMsg.getMsgObject("73", fromFilePath, toFilePath), e);

                    // A failure on close sets the result to false even when every byte was copied.
                    success = false;
                }
            }

            if(fos != null)
            {
                try
                {
                    fos.close();
                }
                catch (IOException e)
                {
                    if (logger.isErrorEnabled())
                        logger.error(VgnUtilMsg.getMsgObject("73", fromFilePath, toFilePath), e);

                    success = false;
                }
            }
        }

        return success;
    }

    /**
     * creates the parent directories of the delivered file if they do not
     * exist on disk
     *            
     * @param file the file whose path needs to be rebuilt
     * @return true if the operation was successful
     */
    public static boolean buildDirectoryTree(File file)
    {
        if(file == null)
            return false;

        File parentFile = file.getParentFile();

        // a file without a parent path lives in the current directory
        if(parentFile == null)
            return true;

        if(!parentFile.exists())
        {
            for (int x = 0; x < NUM_TRIES; x++)
            {
                // create the parent directory
                parentFile.mkdirs();
                // if directory now exists, exit out of retry loop
                if(parentFile.exists())
                    break;
                // otherwise, pause before retry on next attempt
                try
                {
                    // The pause follows every failed attempt, including the last, so a path that
                    // can never be created costs up to 3 x 10 = 30 ms of sleep.
                    Thread.sleep(RETRY_THREAD_PAUSE);
                }
                catch (InterruptedException ie)
                {
                    // should never get here
                    Thread.currentThread().interrupt();
                }
            }

            if(!parentFile.exists())
            {
                if (logger.isErrorEnabled())
                    logger.error(VgnUtilMsg.getMsgObject("66"));
            }
            else
                return true;
        }
        else
            return true;

        return false;
    }

    /**
     * clear the defined directory tree
     * @param file the directory to be cleared
     * @return true if the operation was successful
     */
    public static boolean clearDirectoryTree(File file){
        return clearDirectoryTree(file,false);
    }

    /**
     * clear the defined directory tree
     * @param file the directory to be cleared
     * @param delete if true, only the contents are removed and the root directory is kept
     * @return true if the operation was successful
     */
    public static boolean clearDirectoryTree(File file, boolean delete)
    {
        if(file == null)
            return false; // we don't know what you want to clear...

        // A path that is missing or is a regular file is logged and still reported as true.
        if(file.exists() & file.isDirectory()){
            return deleteDirectory(file, delete);
        } else {
            if (logger.isErrorEnabled())
                logger.error(VgnUtilMsg.getMsgObject("67", file));
        }
        return true; // as desired it did not exist!
    }

    private static boolean deleteDirectory(File file, boolean delete){
        File[]   childFiles = file.listFiles();
        if (childFiles == null)
            childFiles = new File[0];

        // Subdirectories are always removed along with their contents; only the root honours the
        // delete flag.
        for (int i=0;i<childFiles.length;i++){
            if (childFiles[i].isDirectory())
                deleteDirectory(childFiles[i], false);
            else
                childFiles[i].delete();
        }
        // Here delete set to true means the root directory itself is kept.
        if (!delete)
            return file.delete();
        else
            return true;
    }

    /**
     * Write the delivered string to the designated file
     * 
     * @param entry the String to be written to the file, optionally followed by a line break
     * @param filename full path of the file to write the String to
     * 
     * @return true if the operation was successful
     *
     * @throws IOException
     */
    public static boolean writeToFile(CharSequence entry, String filename, boolean hasNewLineBetweenStrings)
    throws IOException
    {
        FileWriter fileWriter = null;
        BufferedWriter bufferedWriter = null;
        boolean success = false;

        try
        {
            // check to see if the necessary directories exist
            File file = new File(filename);
            buildDirectoryTree(file);
            // The second argument opens the file in append mode, so every call adds to the end of
            // any existing content.
            fileWriter = new FileWriter(filename,true);
            bufferedWriter = new BufferedWriter(fileWriter);
            bufferedWriter.write(entry.toString());
            if (hasNewLineBetweenStrings)
            {
                bufferedWriter.newLine();
            }
            success = true; // if the text wrote, set to true
        }
        finally
        {
            if(bufferedWriter != null)
            {
                try
                {
                    // Closing the buffered writer flushes it and closes the FileWriter too; a
                    // failure here is logged and makes the method return false.
                    bufferedWriter.close();
                }
                catch (IOException ioe)
                {
                    if (logger.isErrorEnabled())
                        logger.error(VgnUtilMsg.getMsgObject("68"), ioe);
                    success = false;
                }
            }
        }

        return success;
    }

    /**
     * Returns a List of Strings representing the lines in the designated text file
     *
     * @param filename full path of the file to read the Strings from
     * 
     * @return List of Strings representing the lines in the designated text file
     *
     * @throws IOException
     */
    public static List readFromFile(String filename)
    throws IOException
    {
        BufferedReader bufferedReader = null;
        FileReader fileReader = null;
        List fileLines = new ArrayList(1024);
        try
        {
            File file = new File(filename);
            // A missing file gives an empty list instead of an exception.
            if(!file.exists())
                return fileLines;

            fileReader = new FileReader(filename);
            bufferedReader = new BufferedReader(fileReader);
            String manifestEntry = bufferedReader.readLine();
            while(manifestEntry != null)
            {
                // Lines are stored without their line terminators, decoded with the platform
                // default charset.
                fileLines.add(manifestEntry);
                manifestEntry = bufferedReader.readLine();
            }
        }
        finally
        {
            if(bufferedReader != null)
            {
                try
                {
                    bufferedReader.close();
                }
                catch (IOException ioe)
                {
                    if (logger.isErrorEnabled())
                        logger.error(VgnUtilMsg.getMsgObject("69"), ioe);
                }
            }
        }

        return fileLines;
    }


    /**
     * Returns a String representing the lines in the designated text file
     *
     * @param filename full path of the file to read the Strings from
     * 
     * @return String representing the lines in the designated text file
     *
     * @throws IOException
     */
    public static String readFile(String filename)
    throws IOException
    {
        FileInputStream in = null;
        try
        {
            in = new FileInputStream(filename);
            StringBuilder sb = new StringBuilder();

            int c = in.read();
            while (c != -1)
            {
                // Each byte becomes exactly one char with a value from 0 to 255, so a multi-byte
                // character ends up as several chars.
                sb.append((char)c);
                c = in.read();
            }

            return sb.toString();
        }
        finally
        {
            try
            {
                if (in != null)
                    in.close();
            }
            catch (IOException ioe)
            {
                //Ignore
            }
        }
    }





    /**
     * Write the contents of the InputStream to the designated file
     *
     * @param is InputStream of the file to be written
     * @param filePath location to write the file to
     * @param encodingType encoding type of the InputStream
     *
     * @throws IOException
     */
    public static boolean writeInputStreamToFile(InputStream is, String filePath, 
    String encodingType)
    throws IOException
    {
        boolean success = false;
        InputStreamReader inputStreamReader = null;
        OutputStreamWriter outputStreamWriter = null;
        FileOutputStream fosOutputFile = null;

        try
        {

            // The same encoding is used to read and to write, and an unsupported name fails here,
            // before the output file is created.
            inputStreamReader = new InputStreamReader(is, encodingType);

            File file = new File(filePath);
            buildDirectoryTree(file);
            fosOutputFile = new FileOutputStream(file);
            outputStreamWriter = new OutputStreamWriter(fosOutputFile,encodingType);

            // 8 * 1024 = 8192 chars are moved per read.
            int bufferSize = 8 * 1024;
            final char[] cbuf = new char[bufferSize];
            for (;;) {
                int n = inputStreamReader.read(cbuf, 0, cbuf.length);
                if (n < 0)
                    break;
                outputStreamWriter.write(cbuf, 0, n);
            }
            success = true; // if the file written, set to true
        } 
        finally
        {
            // The caller's stream is closed here on every path, so it cannot be reused after this
            // call.
            if (is != null)
            {
                try
                {
                    is.close();
                }
                catch (IOException ioe)
                {
                    if (logger.isErrorEnabled())
                        logger.error(VgnUtilMsg.getMsgObject("70"), ioe);
                }
            }

            if (inputStreamReader != null)
            {
                try
                {
                    inputStreamReader.close();
                }
                catch (IOException ioe)
                {
                    if (logger.isErrorEnabled())
                        logger.error(VgnUtilMsg.getMsgObject("71"), ioe);
                }
            }

            // Closing the writer flushes its buffered chars and closes the underlying file stream.
            if (outputStreamWriter != null)
            {
                try
                {
                    outputStreamWriter.close();
                }
                catch (IOException ioe)
                {
                    if (logger.isErrorEnabled())
                        logger.error(VgnUtilMsg.getMsgObject("68"), ioe);
                    success = false;
                }
            }
        }

        return success;
    }

    /**
    * This method is used to quickly truncate a file.
    * All the lines within the file will be removed.
    *
    * @param filename file location
    */
    public static void truncateFile(String filename)
    {
        FileWriter fw;
        File file = new File(filename);
        // Only an existing regular file is truncated; a missing path is not created.
        if ((file.exists()) && (file.isFile()))
        {
            try {
                // Opening with append set to false cuts the file to zero length; the empty write
                // adds nothing.
                fw = new FileWriter(filename, false);
                fw.write("");
                fw.close();
            }
            catch(IOException ex)
            {
                if (logger.isErrorEnabled())
                    logger.error(VgnUtilMsg.getMsgObject("68"), ex);
            }
        }
        return;
    }

    /**
    * Renames a file into a new name.
    */
    public static boolean rename(final File oldFile, final File newFile)
    {
        return new Retry(oldFile, newFile) {
            @Override
            protected boolean method() {
                File oldFile = (File) param(0);
                // Parameters come back in the order they were passed to the Retry constructor, so
                // index 0 is the source and index 1 the target.
                File newFile = (File) param(1);
                // A missing source counts as success, so repeating a rename that already happened
                // still returns true.
                return (!oldFile.exists()) || oldFile.renameTo(newFile);
            }
        }.setName("rename").run();
    }

    /**
    * Deletes a file.
    */
    public static boolean delete(final File file)
    {
        return new Retry(file) {
            @Override
            protected boolean method() {
                File file = (File) param(0);
                // A file that is already gone counts as success, so calling this twice returns
                // true both times.
                return (!file.exists()) || file.delete();
            }
        }.setName("delete").run();
    }
    

}
