/*
 * Carries out file-system, port and archive work on the local host for the agent. It creates,
 * copies, renames and deletes files and directory trees, reads and merges properties files, probes
 * ports, and unpacks zip or jar entries under a target directory. Most public methods build
 * java.io File objects from string paths and wrap any failure in a ConfigException, so callers see
 * one exception type. The recursive helpers removeFiles and _copyFiles walk directories depth
 * first. Both archive expanders pass each target path through isInsideDirectory before writing. No
 * instance state is kept; the only shared state is the static logger used by log.
 */
package com.garderen.config.server.agent;

import com.garderen.config.client.agent.IFileOps;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.server.ConfigServerMsg;
import com.garderen.config.util.ConfigUtilMsg;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.OSInfo;
import com.garderen.util.Proc;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.BindException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.filechooser.FileSystemView;

/**
 * Common Agent Methods
 */
public class FileOps implements IFileOps
{
    /**
     * Class-wide logger; log writes through it only when debug output is enabled.
     */
    static ContextLogger cat = LoggingManager.getContextLogger(FileOps.class.getName());

    /**
     * Message keys passed to ConfigUtilMsg by getPortalVersion. GENERAL_EXCEPTION covers a missing
     * or misplaced path and unexpected errors; INVALID_UPLOADITO covers a schema file without a
     * version element.
     */
    private static final String GENERAL_EXCEPTION = "7";
    private static final String INVALID_UPLOADITO = "8";
    /**
     * Writes fileBytes to path, creating any missing parent directories first. A bare file name
     * has no parent, so getParentFile returns null and directory creation is skipped.
     */
    public void createFile(String path, byte[] fileBytes) throws ConfigException
    {
        BufferedOutputStream os = null;
        try
        {
            // Separate the parent dirs if they exist. In an install scenario
            // the created file need not be the last artifact in a specified
            // path. The file or path of the file may already exists (on an upgrade)
            File f = new File(path);
            File dir = f.getParentFile();
            if (dir != null && !dir.exists())
                dir.mkdirs();
            
            // FileOutputStream truncates an existing file, so the result holds exactly fileBytes.
            // Bytes go one at a time into the buffered stream, which batches the real writes.
            os = new BufferedOutputStream (new FileOutputStream(f));
            for (byte b : fileBytes)
                os.write(b);
        }
        catch (Exception ex)
        {
            throw new ConfigException (ex);
        }
        finally
        {
            // Close errors are swallowed so they do not replace an exception already raised in the
            // try block.
            if (os != null)
            {
                try
                {
                    os.close();
                }
                catch (java.io.IOException ignore){}
            }
        }
    }

    /**
     * Marks path executable for its owner by running chmod u+x through Proc, but only on
     * non-Windows hosts; on Windows nothing runs and OK is returned. A failed command does not
     * throw. It returns an error status whose message joins the process error output with the
     * exception message when Proc captured one.
     */
    public ConfigStatus makeFileExecutable(String path) throws ConfigException
    {
        if (!(getOSInfo().isWin()))
        {
            Proc execProc = new Proc();
            String[] command = new String[] {"chmod", "u+x", path};
            cat.debug("Changing permissions on:" + path);
            if (!execProc.exec(command))
            {
                String message = "Could not make file executable: " + execProc.getErrorOutput();
                if (execProc.getException() != null)
                    message += " " + execProc.getException().getMessage();
                return ConfigStatus.createError(ConfigServerMsg.getMsgObject("1", message));
            }
        }
        return ConfigStatus.getOK();
    }

    /**
     * Creates path together with all missing ancestors; an existing path, file or directory, is
     * left untouched.
     */
    public void createDirectory(String path) throws ConfigException
    {
        try
        {
            File destDir = new File(path);
            if (!destDir.exists())
            {
                destDir.mkdirs();
            }
        }
        catch (Exception ex)
        {
            throw new ConfigException (ex);
        }
    }

    /**
     * Applies createDirectory to each path in order. The first failure stops the loop, and
     * directories created before it remain.
     */
    public void createDirectories(String[] paths) throws ConfigException
    {
        for (String path : paths)
            createDirectory(path);
    }
    
    /**
     * Returns TRUE only when this call created the directory. It returns FALSE both when the path
     * already existed and when mkdirs could not create it.
     */
    public Boolean mkdirs(String path) throws ConfigException
    {
        boolean bCreated = false;
        try
        {
            File destDir = new File(path);
            if (!destDir.exists())
                bCreated = destDir.mkdirs();
        }
        catch (Exception ex)
        {
            throw new ConfigException (ex);
        }
        return new Boolean(bCreated);
    }

    /**
     *
     * @param from String
     * @param to String
     * @throws ConfigException
     */
    public void copyFile(String from, String to, Boolean forceCopy) throws ConfigException
    {
        // Delegates with makeExecutable set to FALSE.
        copyFile(from, to, forceCopy, Boolean.FALSE);
    }

    /**
     * Copies the file at from to to byte by byte through buffered streams, creating the target's
     * parent directories and replacing an existing target.
     */
    public void copyFile(String from, String to, Boolean forceCopy, Boolean makeExecutable) throws ConfigException
    {
        BufferedInputStream bis = null;
        BufferedOutputStream os = null;
        try
        {
            // The parent directory of the target is created if it is missing
            File fromDir = new File(from);
            File toDir = new File(to);

            File toDirParent = toDir.getParentFile();
            if (!toDirParent.exists())
                toDirParent.mkdirs();
            // The inner try/finally closes both streams before makeExecutable is looked at, so a
            // permission change applies to the fully written file. The outer catch turns any
            // failure, including a missing source, into a ConfigException.
            try
            {
                bis = new BufferedInputStream(new FileInputStream(fromDir));    
                os = new BufferedOutputStream(new FileOutputStream(toDir));
                int b;
                while ((b = bis.read()) != -1)
                    os.write(b);
            }
            finally
            {
                if (bis != null)
                {
                    try
                    {
                        bis.close();
                    }
                    catch (java.io.IOException ignore){}
                }
                if (os != null)
                {
                    try
                    {
                        os.close();
                    }
                    catch (java.io.IOException ignore){}
                }
            }
                if (makeExecutable)
                    makeFileExecutable(to);
        }
        catch (Exception ex)
        {
            throw new ConfigException (ex);
        }
    }

    /**
     *
     * @param path String
     * @throws ConfigException
     * @return Boolean
     */
    public Boolean isAbsolute (String path) throws ConfigException
    {
        // Purely syntactic check through File.isAbsolute: the path need not exist, and the host
        // platform's rules apply, so C:\x is absolute on Windows but not on Unix.
        try
        {
            File f = new File(path);
            return f.isAbsolute();
        }
        catch (Exception ex)
        {
            throw new ConfigException (ex);
        }
    }

    /**
     *
     * @param path String
     * @throws ConfigException
     */
    public void removeFile (String path) throws ConfigException
    {
        // The boolean from File.delete is not returned, so a missing file, or one that cannot be
        // deleted, returns normally. A directory is removed only if it is empty.
        try
        {
            File f = new File(path);
            f.delete();
        }
        catch (Exception ex)
        {
            throw new ConfigException (ex);
        }
    }

    /**
     * Double quotes are stripped by cleanUpPath first, so "/opt/x" with quotes is tested as
     * /opt/x; files and directories both count as existing.
     */
    public Boolean verifyIfExists(String name) throws ConfigException
    {
        try
        {
            name = cleanUpPath(name);
            File path = new File(name);
            return path.exists();
        }
        catch (Exception ex)
        {
            throw new ConfigException (ex);
        }
    }
    
    /**
     * Binding port 0 lets the operating system pick an unused ephemeral port. Its number is read
     * and the socket is closed in finally, so the port is only known to have been free at that
     * moment.
     */
    public Integer getFreePort (String foo) throws ConfigException 
    {
        ServerSocket newPort = null;
        try
        {
            newPort = new ServerSocket(0);
            Integer intPort = new Integer(newPort.getLocalPort());
            return intPort;
        }
        catch (Exception ex)
        {
            throw new ConfigException (ex);
        }
        finally
        {
            if (newPort != null)
            {
                try
                {
                    newPort.close();
                }
                catch (java.io.IOException e) {}
            }
        }
    }

    /**
     * Tests a port by trying to bind it. Success gives TRUE, and a BindException means the port is
     * occupied and gives FALSE. Any other error, such as a port outside 0 to 65535, is logged and
     * rethrown as ConfigException.
     */
    public Boolean verifyFreePort(Integer port) throws ConfigException
    {
        ServerSocket newPort = null;
        try
        {
            newPort = new ServerSocket(port.intValue());
            return Boolean.TRUE;
        }
        catch (BindException ex)
        {
            return new Boolean(false);
        }
        catch (Exception ex)
        {
            log("Exception verifying if port " + port.intValue() + " is unoccupied");
            throw new ConfigException (ex);
        }
        finally
        {
            // Closing releases the port again, so a TRUE result does not reserve it for the
            // caller.
            if (newPort != null)
            {
                try
                {
                    newPort.close();
                }
                catch (java.io.IOException e) {}
            }
        }
    }



    /**
     * Delegates to File.canWrite, which also gives false for a path that does not exist.
     */
    public Boolean hasWritePermission(String path) throws ConfigException
    {
        try
        {
            File f = new File(path);
            return f.canWrite();
        }
        catch (Exception ex)
        {
            throw new ConfigException (ex);
        }
    }

    /**
     * Loads fileName into a new Properties. A missing file is not an error and yields an empty
     * set.
     */
    public Properties getProperties (String fileName) throws ConfigException
    {
        try
        {
            Properties fp = new Properties();
            File f = new File(fileName);
            if (f.exists())
            {
                BufferedInputStream bis = null;
                try
                {
                    bis = new BufferedInputStream(new FileInputStream(f));
                    // Properties.load on a byte stream decodes ISO 8859-1 with backslash escapes.
                    fp.load(bis);
                }
                finally
                {
                    if (bis != null)
                    {
                        try
                        {
                            bis.close();
                        }
                        catch (java.io.IOException ignore){}
                    }
                }
            }
            return fp;
        }
        catch (Exception ex)
        {
            throw new ConfigException (ex);
        }
    }

    /**
     * Merges p into the file. Existing entries are loaded, keys in p replace or add to them, and
     * the whole set is written back, so keys found only in the file survive. For example, a file
     * holding a=1,b=2 merged with b=3,c=4 ends as a=1,b=3,c=4. Comments and entry order from the
     * old file are not kept.
     */
    public void addProperties(String fileName, Properties p) throws ConfigException
    {
        try
        {
            Properties fp = new Properties();
            File f = new File(fileName);
            File dir = f.getParentFile();
            // Missing parent directories are created so that a first write to a new location
            // succeeds.
            if (!dir.exists())
                dir.mkdirs();
            if (f.exists())
            {
                BufferedInputStream bis = null;
                try
                {
                    bis = new BufferedInputStream(new FileInputStream(f));
                    fp.load(bis);
                }
                finally
                {
                    if (bis != null)
                    {
                        try
                        {
                            bis.close();
                        }
                        catch (java.io.IOException ignore){}
                    }
                }
            }
            for (Map.Entry<Object, Object> entry : p.entrySet())
                fp.put(entry.getKey(), entry.getValue());


            BufferedOutputStream bos = null;
            try
            {
                bos = new BufferedOutputStream(new FileOutputStream(f));
                // store writes a header comment line and a timestamp line before the entries,
                // which replaces the whole old file content.
                fp.store(bos, "Vignette property file: do not modify");
            }
            finally
            {
                if (bos != null)
                {
                    try
                    {
                        bos.close();
                    }
                    catch (java.io.IOException ignore){}
                }
            }
        }
        catch (Exception ex)
        {
            throw new ConfigException (ex);
        }
    }

    /**
     * Removes every key of p from the file and ignores p's values; keys that are not present are
     * skipped by Properties.remove. The file is rewritten even when it did not exist before,
     * leaving one that holds only the header lines.
     */
    public void deleteProperties(String fileName, Properties p) throws ConfigException
    {
        try
        {
            Properties fp = new Properties();
            File f = new File(fileName);
            if (f.exists())
            {
                BufferedInputStream bis = null;
                try
                {
                    bis = new BufferedInputStream(new FileInputStream(f));
                    fp.load(bis);
                }
                finally
                {
                    if (bis != null)
                    {
                        try
                        {
                            bis.close();
                        }
                        catch (java.io.IOException ignore){}
                    }
                }
            }


            for (Object key : p.keySet())
                fp.remove(key);

            BufferedOutputStream bos = null;
            try
            {
                bos = new BufferedOutputStream(new FileOutputStream(f));
                fp.store(bos, "Vignette property file: do not modify");
            }
            finally
            {
                if (bos != null)
                {
                    try
                    {
                        bos.close();
                    }
                    catch (java.io.IOException ignore){}
                }
            }
        }
        catch (Exception ex)
        {
            throw new ConfigException (ex);
        }
    }

    /**
     * Returns the JVM's live system properties object, so changes made to it affect the whole
     * process.
     */
    public Properties getSystemProperties()
    {
        return System.getProperties();
    }

    public OSInfo getOSInfo()
    {
        return OSInfo.getOSInfo();
    }

	/**
	 * True only for an existing regular file after quotes are stripped; directories and missing
	 * paths give false.
	 */
	public Boolean isFile(String name) throws ConfigException
	{
		try {

			name = cleanUpPath(name);
			File path = new File(name);
			return path.isFile();

		} catch (Exception ex) {
			throw new ConfigException(ex);
		}
	}

    /**
     * Same test as verifyIfExists: strips double quotes, then reports whether anything, file or
     * directory, exists there.
     */
    public Boolean verifyFile(String name) throws ConfigException
    {
        try
        {
            name = cleanUpPath(name);
            File path = new File(name);
            return path.exists();
        }
        catch (Exception ex)
        {
            throw new ConfigException (ex);
        }
    }


    /**
     * Unlike the existence checks, the name is used as given, without stripping quotes; a missing
     * path gives false.
     */
    public Boolean hasReadPermissions(String name) throws ConfigException
    {
        try
        {
            File path = new File(name);
            return path.canRead();
        }
        catch (Exception ex)
        {
            throw new ConfigException (ex);
        }
    }

    /**
     * Quote-stripped test that gives false for missing paths and regular files.
     */
    public Boolean isDirectory(String dpath) throws ConfigException
    {
        try
        {
            dpath = cleanUpPath(dpath);
            File newpath = new File(dpath);
            return newpath.isDirectory();
        }
        catch (Exception ex)
        {
            throw new ConfigException (ex);
        }
    }

    // removes the directory together with all of its contents
    public void removeDirectory (String dpath)  throws ConfigException
    {
        // Removal goes through removeFiles, which logs instead of throwing on items it cannot
        // delete. This method therefore returns normally even when part of the tree remains.
        try
        {
            File newpath = new File(dpath);
            log("Deleting " + dpath);
            removeFiles(newpath);
        }
        catch (Exception ex)
        {
            throw new ConfigException (ex);
        }
    }

    /**
     * Deletes depth first. Plain files in a directory are deleted directly, subdirectories
     * recurse, and the directory itself is deleted last. A missing path returns at once. Each
     * failed delete is only logged, and a leftover item inside a subtree makes the parent's delete
     * fail and be logged too.
     */
    private void removeFiles(File newpath)
    {
        if (!newpath.exists()) return;
            // a directory is emptied first, then the path itself is deleted
        if(newpath.isDirectory())
        {
            File[] flist = newpath.listFiles();
            for (File f : flist)
            {
                if (f.isFile()){
                    if (!f.delete())
                        log("Couldn't delete " + f.getPath());
                } else {
                    removeFiles(f);
                }
            }
        }
        if (!newpath.delete())
            log("Couldn't delete " + newpath.getPath());
    }

    /**
     * Delegates with makeExecutable set to FALSE.
     */
    public void copyFiles(String from, String to) throws ConfigException
    {
        copyFiles(from, to, Boolean.FALSE);
    }

    public void copyFiles(String from, String to, Boolean makeExecutable) throws ConfigException
    {
        log("FileOps: will batch copy files from directory: " + from + " to directory :" + to);
        _copyFiles(from, to, makeExecutable);
    }

    /**
     * Mirrors the tree under from into to. The target directory is created if absent, files are
     * copied with copyFile, and subdirectories recurse with the child name appended, so
     * from/a/b.txt lands at to/a/b.txt. A missing source is logged and ignored instead of raising
     * an error.
     */
    private void _copyFiles(String from, String to, Boolean makeExecutable) throws ConfigException
    {
        File frompath = new File(from);
        if (!frompath.exists())
        {
            log("FileOps: ignoring copyFiles since " + from + " does not exist");
            return;
        }
        File topath = new File(to);
        if (!topath.exists())
            topath.mkdirs();
        if(frompath.isDirectory())
        {
            File[] flist = frompath.listFiles();
            for (File f : flist)
            {
                String srcpath = f.getAbsolutePath();
                // The destination is built from the caller's to string while the source uses an
                // absolute path, so a relative to stays relative to the working directory.
                String destpath = to + File.separatorChar + f.getName();
                if (f.isFile()){
                    copyFile(srcpath, destpath, Boolean.TRUE, makeExecutable);
                } else {
                    _copyFiles(srcpath, destpath, makeExecutable);
                }
            } // end for
        } // end if isDirectory
    }

    /**
     * Reads the whole file into a String one char at a time through the buffered reader.
     * FileReader decodes with the platform default charset, and line separators are kept as they
     * are in the file.
     */
    public String getFileContents(String fromFileName) throws ConfigException
    {
        BufferedReader in = null;
        try
        {
            in = new BufferedReader(new FileReader(fromFileName));
            int c;
            StringBuilder buf = new StringBuilder(4096);
            while ((c = in.read()) != -1)
                buf.append((char)c);
            return buf.toString();
        }
        catch (Exception ex)
        {
            throw new ConfigException (ex);
        }
        finally
        {
            if (in != null)
            {
                try
                {
                    in.close();
                }
                catch (java.io.IOException ignore){}
            }
        }
    }

    /**
     *
     * @return String[]
     * @throws ConfigException
     */
    public String[] getFileRoots () throws ConfigException
    {
        // Gives one entry per file-system root from File.listRoots, such as / on Unix or C:\ and
        // D:\ on Windows.
        try
        {
            File[]  roots =  File.listRoots();

            String[] rootNames = new String[roots.length];
            for (int i=0; i < roots.length; i++)
                rootNames[i] = roots[i].getPath();
            return rootNames;
        }
        catch (Exception ex)
        {
            throw new ConfigException (ex);
        }
    }

    /**
     * Lists the files of a directory. The floppy drives a:\ and b:\ are not read.
     * 
     * @param directory directory to list
     * @return names of the files in the directory
     * @throws ConfigException
     */
    public String[] getFilesForDirectory(String directory) throws ConfigException
    {
        // The floppy test compares the whole string ignoring case, so A:\ and a:\ are skipped.
        // listFiles returns null for a path that is not a readable directory, which yields an
        // empty array instead of an error.
        try {
            ArrayList<String> list = new ArrayList<String>();
            if (!directory.equalsIgnoreCase("a:\\") && !directory.equalsIgnoreCase("b:\\"))
            {
                File dir = new File(directory);

                File[] files = dir.listFiles();
                if (files != null) {
                    for (File file : files) {
                        // Only names are returned, not paths, and every entry that is not a
                        // directory is counted as a file.
                        if (!file.isDirectory()) {
                            list.add(file.getName());
                        }
                    }
                }
            }

            return list.toArray(new String[list.size()]);

        } catch (Exception ex) {
            throw new ConfigException(ex);
        }
    }

    /**
     * Lists the subdirectories of a directory. The floppy drives a:\ and b:\ are not read.
     * @param directory directory to list
     * @return names of the subdirectories
     * @throws ConfigException
     */
    public String[] getSubDirectories(String directory) throws ConfigException
    {
        // Uses the same guards as getFilesForDirectory but keeps only entries that are
        // directories, and returns names only.
        try {
            ArrayList<String> list = new ArrayList<String>();
            if (!directory.equalsIgnoreCase("a:\\") && !directory.equalsIgnoreCase("b:\\"))
            {
                File dir = new File(directory);

                File[] files = dir.listFiles();
                if (files != null)
                {
                    for (File file : files) {
                        if (file.isDirectory()) {
                            list.add(file.getName());
                        }
                    }
                }
            }

            return list.toArray(new String[list.size()]);

        } catch (Exception ex) {
            throw new ConfigException(ex);
        }
    }



    /**
     * Checks isDebugEnabled before calling debug, so the message reaches the logger only at debug
     * level.
     */
    public static void log(String message)
    {
        if (cat.isDebugEnabled())
            cat.debug(message);
    }


    /**
     *
     * @param propName String
     * @return String
     */
    public String getSystemProperty(String propName)
    {
        // Reads the raw map value and casts it to String, then logs the name and value at debug
        // level; an unknown name gives null.
        String value = (String) getSystemProperties().get(propName);
        log("Returning " + propName + "=" + value);
        return value;
    }
    
	/**
	 * Gets the canonical path of the file
	 * @param path file path
	 * @return canonical path
	 * @throws ConfigException
	 */
	public String getCanonicalPath(String path) throws ConfigException
	{
		// Resolves the path to canonical form: it is made absolute against the working directory,
		// . and .. are removed, and symbolic links are resolved where the platform supports it.
		// The path need not exist.
		try {
			File file = new File(path);
			String retVal = file.getCanonicalPath();
			return retVal;
		}
		catch (Exception ex)
		{
			throw new ConfigException(ex);
		}
	}
    /**
     * Returns the outcome of File.renameTo instead of throwing, so FALSE means the rename did not
     * happen. Whether an existing target is replaced, or a move across file systems works, depends
     * on the platform.
     */
    public Boolean renameFile(String from, String to) throws ConfigException
    {
        try
        {
            File fromFile = new File(from);
            File toFile = new File(to);
            return new Boolean(fromFile.renameTo(toFile));
        }
        catch (Exception ex)
        {
            throw new ConfigException (ex);
        }
    }
    
    /**
     * Suffix for shell scripts: .bat on Windows and empty elsewhere, so "setup" plus this value
     * gives setup.bat or setup.
     */
    public String getShellExtension()
    {
        if (getOSInfo().isWin())
            return ".bat";
        else
            return "";
    }
    
    /**
     * Copies every character except those in ignoreChar, which holds only the double quote, so
     * "C:\Program Files\x" with quotes becomes C:\Program Files\x. Quotes anywhere in the string
     * are removed, not only at the ends. A null path throws NullPointerException.
     */
    public String cleanUpPath(String path)
    {
        StringBuffer sb = new StringBuffer(128);
        char[] chars = path.toCharArray();
        char[] ignoreChar = {'"'};
        for (char aChar : chars)
        {
            boolean ignore = false;
            for (char c : ignoreChar)
            {
                if (aChar == c)
                {
                    ignore = true;
                    break;
                }                
            }
            if (!ignore)
                sb.append(aChar);            
        }        
        return sb.toString();
    }

    /**
     * Reads one entry of a jar or zip as text in the platform default charset, joining lines with
     * no separator, so an entry holding the lines a and b comes back as ab. Any failure is
     * reported under message key 4 with the entry and archive names, and the cause is kept.
     */
    public String getResourceFromArchive(String resourceFile, String archiveFile) throws ConfigException
    {
        JarFile jar = null;
        InputStream is = null;
        InputStreamReader isr = null;
        BufferedReader br = null;

        try
        {
            jar = new JarFile(archiveFile);
            is = jar.getInputStream(jar.getEntry(resourceFile));
            isr = new InputStreamReader(is);
            br = new BufferedReader(isr);

            StringBuilder  resourceData = new StringBuilder(4096);
            String tmpData = null;

            while( (tmpData = br.readLine()) != null)
            {
                resourceData.append(tmpData);
            }
            return resourceData.toString();
        }
        catch (Exception ex)
        {
            throw new ConfigException(ConfigUtilMsg.getMsgObject("4", resourceFile, archiveFile), ex);
        }
        finally
        {
            // Closing br already closes isr and is. The later closes and the jar close still run
            // when an earlier wrapper was never created.
            if (br != null)
            {
                try
                {
                    br.close();
                }
                catch (java.io.IOException ignore){}
            }
            if (isr != null)
            {
                try
                {
                    isr.close();
                }
                catch (java.io.IOException ignore){}
            }
            if (is != null)
            {
                try
                {
                    is.close();
                }
                catch (java.io.IOException ignore){}
            }
            if (jar != null)
            {
                try
                {
                    jar.close();
                }
                catch (java.io.IOException ignore){}
            }
        }
    }

    /**
     * Extracts every entry of the archive under expandDir, copying data in 2048-byte chunks. Each
     * target is checked with isInsideDirectory first, so a name such as ../x that resolves outside
     * expandDir stops the whole extraction. An existing regular file is deleted when overwrite is
     * TRUE and otherwise aborts the run; existing directories are reused. Entries written before a
     * failure stay on disk.
     */
    public void expandArchive(String expandDir, String archiveFile, Boolean overwrite) throws ConfigException
    {
        final int BUFFER = 2048;
        ZipFile zip = null;
        try
        {
            zip = new ZipFile(archiveFile);
            File baseDir = new File(expandDir + File.separatorChar);
            Enumeration entries = zip.entries();
            while (entries.hasMoreElements())
            {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                File file = new File(expandDir + File.separatorChar + entry.getName());
                if (!isInsideDirectory(baseDir, file))
                {
                    throw new ConfigException(ConfigUtilMsg.getMsgObject("5", archiveFile));
                }
                if (file.exists() && !file.isDirectory())
                {
                    if (overwrite)
                    {
                        file.delete();
                    }
                    else
                    {
                        throw new ConfigException(ConfigUtilMsg.getMsgObject("6", entry.getName(), archiveFile));
                    }
                }
                if (entry.isDirectory())
                {
                    file.mkdirs();
                }
                else
                {
                    // Parents are created for every file entry, so an archive that lists a file
                    // before its directory entry, or with no directory entry at all, still
                    // extracts.
                    file.getParentFile().mkdirs();
                    BufferedInputStream is = null;
                    BufferedOutputStream dest = null;
                    try
                    {
                        is = new BufferedInputStream(zip.getInputStream(entry));
                        dest = new BufferedOutputStream(new FileOutputStream(file), BUFFER);
                        int count;
                        byte data[] = new byte[BUFFER];
                        while ((count = is.read(data, 0, BUFFER)) != -1)
                        {
                            dest.write(data, 0, count);
                        }
                    }
                    finally
                    {
                        if (dest != null)
                        {
                            try
                            {
                                dest.close();
                            }
                            catch (java.io.IOException ignore){}
                        }
                        if (is != null)
                        {
                            try
                            {
                                is.close();
                            }
                            catch (java.io.IOException ignore){}
                        }
                    }
                }
            }
        }
        catch (Exception ex)
        {
            // Every failure, including the ConfigExceptions thrown inside the loop, is rewrapped
            // under message key 5 with the archive name, and the original is kept as cause.
            throw new ConfigException(ConfigUtilMsg.getMsgObject("5", archiveFile), ex);
        }
        finally
        {
            if (zip != null)
            {
                try
                {
                    zip.close();
                }
                catch (java.io.IOException ignore){}
            }
        }
    }

    /**
     * Extracts the single named entry under expandDir, using the same containment check and
     * 2048-byte copy as expandArchive. Unlike expandArchive, any existing path, directory
     * included, falls under the overwrite rule. Parent directories are created only when the
     * target did not already exist. A name missing from the archive makes getEntry return null and
     * ends in the same wrapped error under message key 6.
     */
    public void expandResourceFromArchive(String expandDir, String resourceFile, String archiveFile, Boolean overwrite) throws ConfigException
    {
        final int BUFFER = 2048;
        ZipFile zip = null;
        try
        {
            zip = new ZipFile(archiveFile);
            ZipEntry entry = zip.getEntry(resourceFile);
            File file = new File(expandDir + File.separatorChar + entry.getName());
            if (!isInsideDirectory(new File(expandDir + File.separatorChar), file))
            {
                throw new ConfigException(ConfigUtilMsg.getMsgObject("6", resourceFile, archiveFile));
            }

            if (file.exists())
            {
                if (overwrite)
                {
                    file.delete();
                }
                else
                {
                    throw new ConfigException(ConfigUtilMsg.getMsgObject("6", resourceFile, archiveFile));
                }
            }
            else
            {
                //Create the parent directory
                file.getParentFile().mkdirs();
            }

            BufferedInputStream is = null;
            BufferedOutputStream dest = null;
            try
            {
                is = new BufferedInputStream(zip.getInputStream(entry));
                dest = new BufferedOutputStream(new FileOutputStream(file), BUFFER);
                int count;
                byte data[] = new byte[BUFFER];
                while ((count = is.read(data, 0, BUFFER)) != -1)
                {
                    dest.write(data, 0, count);
                }
            }
            finally
            {
                if (dest != null)
                {
                    try
                    {
                        dest.close();
                    }
                    catch (java.io.IOException ignore){}
                }
                if (is != null)
                {
                    try
                    {
                        is.close();
                    }
                    catch (java.io.IOException ignore){}
                }
            }
        }
        catch (Exception ex)
        {
            throw new ConfigException(ConfigUtilMsg.getMsgObject("6", resourceFile, archiveFile), ex);
        }
        finally
        {
            if (zip != null)
            {
                try
                {
                    zip.close();
                }
                catch (java.io.IOException ignore){}
            }
        }
    }
    
    /**
     * Compares canonical paths, so .. segments and symbolic links are resolved before the check.
     * The base itself counts as inside. Otherwise a separator is appended before the prefix test,
     * so /data/outdir is not taken as inside /data/out.
     */
    private static boolean isInsideDirectory(File baseDir, File file) throws IOException
    {
        String basePath = baseDir.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        if (filePath.equals(basePath))
            return true;
        if (!basePath.endsWith(File.separator))
            basePath = basePath + File.separator;
        return filePath.startsWith(basePath);
    }

    /**
     * Finds the schema file under the upload directory's grandparent, so /opt/p/a/upload gives
     * /opt/p/system/dbSetup/tables.xml. The directory must exist, and neither it nor its parent
     * may be a drive as judged by FileSystemView.isDrive. ConfigExceptions pass through unchanged;
     * any other error becomes the general message with no cause attached.
     */
    public String getPortalVersion(String uploadDirectoryPath) throws ConfigException
    {
    	try{
    		File file = new File(uploadDirectoryPath);
    		if (!file.exists())
    		    throw new ConfigException(ConfigUtilMsg.getMsgObject(GENERAL_EXCEPTION));
    		if ((FileSystemView.getFileSystemView().isDrive(file) || FileSystemView.getFileSystemView().isDrive(file.getParentFile())))
    			throw new ConfigException(ConfigUtilMsg.getMsgObject(GENERAL_EXCEPTION));
    		
    		String portalSchema = file.getParentFile().getParent()+File.separator+"system"+File.separator+"dbSetup"+File.separator+"tables.xml";
    		file = new File(portalSchema);
    		if (!file.exists())
    			throw new ConfigException(ConfigUtilMsg.getMsgObject(GENERAL_EXCEPTION));
    		
    		String output = getFileContents(portalSchema);
    		
    		// The dot does not match line breaks, so the match runs from <schema version to the
    		// last > on that same line.
    		String patternStr = "<schema version..*>";
    		Pattern pattern = Pattern.compile(patternStr);
    		Matcher matcher = pattern.matcher(output);
    		 
    		// Find the first schema version element
    		boolean matchFound = matcher.find();
    		if (!matchFound)
    		{
    			throw new ConfigException(ConfigUtilMsg.getMsgObject(INVALID_UPLOADITO));
    		}
    		String version = matcher.group();
    		// Keeps the text between the first and last double quote of the match, so <schema
    		// version="7.4"> yields 7.4.
    		version = version.substring(version.indexOf("\"") + 1,version.lastIndexOf("\""));
    		return version;
    	}
        catch(ConfigException cex)
        {
           throw cex;
        }
    	catch(Exception ex)
    	{
    		throw new ConfigException(ConfigUtilMsg.getMsgObject(GENERAL_EXCEPTION));
    	}
    }
}
