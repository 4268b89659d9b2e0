/*
 * Carries out file, directory, property-file, port and archive operations on the local machine,
 * and wraps most failures in ConfigException so callers see one error type. Most methods build a
 * File from a path string and report one attribute as a Boolean or String. The copy, delete and
 * listing methods build on each other: the recursive copiers call copyFile or the
 * directory-listing helpers, and removeDirectory walks the tree through removeFiles. Archive
 * extraction passes every target path through checkInsideDirectory before it writes anything. The
 * class holds no instance fields, so the only shared state is the static logger.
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.filechooser.FileSystemView;

public class FileOps
  implements IFileOps
{
  /**
   * Static logger shared by every instance; log writes to it only when debug output is enabled.
   */
  static ContextLogger cat = LoggingManager.getContextLogger(FileOps.class.getName());

  /**
   * Creates any missing parent directories, then writes the bytes one at a time through the
   * buffer, replacing an existing file. A null array or an unwritable path surfaces as
   * ConfigException.
   */
  public void createFile(String path, byte[] fileBytes) throws ConfigException {
    BufferedOutputStream os = null;
    try {
      File f = new File(path);
      File dir = f.getParentFile();
      if (dir != null && !dir.exists()) {
        dir.mkdirs();
      }
      os = new BufferedOutputStream(new FileOutputStream(f));
      for (byte b : fileBytes) {
        os.write(b);
      }
    }
    catch (Exception ex) {
      throw new ConfigException(ex);
    }
    finally {
      if (os != null)
        try {
          os.close();
        }
        catch (IOException ignore) {
        }
    }
  }

  /**
   * Runs chmod u+x, which sets only the owner's execute bit. On Windows it does nothing and
   * returns OK. A failed command is reported in the returned status under message key 1 with the
   * process error output, not thrown.
   */
  public ConfigStatus makeFileExecutable(String path) throws ConfigException
  {
    if (!getOSInfo().isWin())
    {
      Proc execProc = new Proc();
      String[] command = { "chmod", "u+x", path };

      cat.debug("Changing permissions on:" + path);
      if (!execProc.exec(command)) {
        // The exception text is appended only when Proc recorded one, so the message may hold just
        // the error output.
        String message = "Could not make file executable: " + execProc.getErrorOutput();
        if (execProc.getException() != null) {
          message = message + " " + execProc.getException().getMessage();
        }
        return ConfigStatus.createError(ConfigServerMsg.getMsgObject("1", message));
      }
    }
    return ConfigStatus.getOK();
  }

  public void createDirectory(String path)
    throws ConfigException
  {
    try
    {
      File destDir = new File(path);
      if (!destDir.exists())
        destDir.mkdirs();
    }
    catch (Exception ex) {
      throw new ConfigException(ex);
    }
  }

  public void createDirectories(String[] paths) throws ConfigException
  {
    for (String path : paths)
      createDirectory(path);
  }

  /**
   * Unlike createDirectory, this reports the outcome: true only when the directory was missing and
   * mkdirs created it. False covers both an existing directory and a failed creation.
   */
  public Boolean mkdirs(String path)
    throws ConfigException
  {
    boolean bCreated = false;
    try {
      File destDir = new File(path);
      if (!destDir.exists())
        bCreated = destDir.mkdirs();
    }
    catch (Exception ex) {
      throw new ConfigException(ex);
    }
    return new Boolean(bCreated);
  }

  public void copyFile(String from, String to, Boolean forceCopy)
    throws ConfigException
  {
    // Delegates with makeExecutable set to FALSE, so no chmod runs.
    copyFile(from, to, forceCopy, Boolean.FALSE);
  }

  public void copyFile(String from, String to, Boolean forceCopy, Boolean makeExecutable)
    throws ConfigException
  {
    BufferedInputStream bis = null;
    BufferedOutputStream os = null;
    try
    {
      File fromDir = new File(from);
      File toDir = new File(to);

      // The destination's parent folders are created first, because FileOutputStream cannot create
      // directories.
      File toDirParent = toDir.getParentFile();
      if (!toDirParent.exists()) {
        toDirParent.mkdirs();
      }
      try
      {
        bis = new BufferedInputStream(new FileInputStream(fromDir));
        os = new BufferedOutputStream(new FileOutputStream(toDir));
        int b;
        // Copies one byte per call. The buffered streams keep this from becoming one system call
        // per byte.
        while ((b = bis.read()) != -1) {
          os.write(b);
        }
      }
      finally {
        if (bis != null)
          try {
            bis.close();
          }
          catch (IOException ignore) {
          }
        if (os != null)
          try {
            os.close();
          }
          catch (IOException ignore) {
          }
      }
      if (makeExecutable.booleanValue())
        makeFileExecutable(to);
    }
    catch (Exception ex)
    {
      throw new ConfigException(ex);
    }
  }

  public Boolean isAbsolute(String path)
    throws ConfigException
  {
    try
    {
      File f = new File(path);
      return Boolean.valueOf(f.isAbsolute());
    } catch (Exception ex) {
      throw new ConfigException(ex);
    }
  }

  public void removeFile(String path)
    throws ConfigException
  {
    try
    {
      File f = new File(path);
      f.delete();
    }
    catch (Exception ex)
    {
      throw new ConfigException(ex);
    }
  }

  /**
   * Quotes are stripped with cleanUpPath before the check, so a quoted path such as "C:\dir" is
   * tested without its quotes.
   */
  public Boolean verifyIfExists(String name)
    throws ConfigException
  {
    try
    {
      name = cleanUpPath(name);
      File path = new File(name);
      return Boolean.valueOf(path.exists());
    } catch (Exception ex) {
      throw new ConfigException(ex);
    }
  }

  /**
   * Binding port 0 lets the operating system choose a free port, whose number is read and the
   * socket closed. The port is free at that moment, but nothing reserves it afterwards. The
   * argument is not read.
   */
  public Integer getFreePort(String foo)
    throws ConfigException
  {
    ServerSocket newPort = null;
    try {
      newPort = new ServerSocket(0);
      Integer intPort = new Integer(newPort.getLocalPort());
      return intPort;
    }
    catch (Exception ex) {
      throw new ConfigException(ex);
    }
    finally {
      if (newPort != null)
        try {
          newPort.close();
        }
        catch (IOException ignore) {
        }
    }
  }

  /**
   * Tries to bind the given port. Success means it is free and returns true; BindException means
   * it is taken and returns false. Any other failure, such as a port outside 0 to 65535, is logged
   * and thrown as ConfigException.
   */
  public Boolean verifyFreePort(Integer port)
    throws ConfigException
  {
    ServerSocket newPort = null;
    try {
      newPort = new ServerSocket(port.intValue());
      return Boolean.TRUE;
    } catch (BindException ex) {
      return new Boolean(false);
    }
    catch (Exception ex) {
      log("Exception verifying if port " + port.intValue() + " is unoccupied");
      throw new ConfigException(ex);
    }
    finally {
      if (newPort != null)
        try {
          newPort.close();
        }
        catch (IOException ignore)
        {
        }
    }
  }

  public Boolean hasWritePermission(String path)
    throws ConfigException
  {
    try
    {
      File f = new File(path);
      return Boolean.valueOf(f.canWrite());
    }
    catch (Exception ex) {
      throw new ConfigException(ex);
    }
  }

  /**
   * A missing file is not an error: the caller receives an empty Properties object.
   */
  public Properties getProperties(String fileName) throws ConfigException
  {
    BufferedInputStream bis = null;
    try
    {
      Properties fp = new Properties();
      File f = new File(fileName);
      if (f.exists()) {
        try {
          bis = new BufferedInputStream(new FileInputStream(f));
          fp.load(bis);
        }
        finally
        {
          if (bis != null)
            try {
              bis.close();
            }
            catch (IOException ignore) {
            }
        }
      }
      return fp;
    } catch (Exception ex) {
      throw new ConfigException(ex);
    }
  }

  /**
   * Reads the existing file, overlays the given entries so that a key in p replaces the same key
   * from disk, and rewrites the whole file. The input stream is closed before FileOutputStream
   * truncates the same file, so the merged data is already in memory.
   */
  public void addProperties(String fileName, Properties p) throws ConfigException
  {
    BufferedInputStream bis = null;
    BufferedOutputStream bos = null;
    try
    {
      Properties fp = new Properties();
      File f = new File(fileName);
      File dir = f.getParentFile();
      if (!dir.exists()) {
        dir.mkdirs();
      }
      if (f.exists()) {
        try {
          bis = new BufferedInputStream(new FileInputStream(f));
          fp.load(bis);
        }
        finally
        {
          if (bis != null) {
            try {
              bis.close();
            }
            catch (IOException ignore) {
            }
          }
        }
      }
      // entrySet holds only p's own entries, so any defaults inside p are not written.
      for (Map.Entry entry : p.entrySet()) {
        fp.put(entry.getKey(), entry.getValue());
      }
      try {
        bos = new BufferedOutputStream(new FileOutputStream(f));
        fp.store(bos, "Vignette property file: do not modify");
      } finally {
        if (bos != null)
          try {
            bos.close();
          }
          catch (IOException ignore) {
          }
      }
    }
    catch (Exception ex)
    {
      throw new ConfigException(ex);
    }
  }

  /**
   * Removes every key named in p, whatever its value, and rewrites the file. If the file did not
   * exist, it is created holding only the header comments. Parent folders are not created here.
   */
  public void deleteProperties(String fileName, Properties p)
    throws ConfigException
  {
    BufferedInputStream bis = null;
    BufferedOutputStream bos = null;
    try {
      Properties fp = new Properties();
      File f = new File(fileName);
      if (f.exists()) {
        try {
          bis = new BufferedInputStream(new FileInputStream(f));
          fp.load(bis);
        }
        finally
        {
          if (bis != null)
            try {
              bis.close();
            }
            catch (IOException ignore) {
            }
        }
      }
      for (Iterator i = p.keySet().iterator(); i.hasNext(); ) {
        Object key = i.next();
        fp.remove(key);
      }
      try
      {
        bos = new BufferedOutputStream(new FileOutputStream(f));
        fp.store(bos, "Vignette property file: do not modify");
      } finally {
        if (bos != null)
          try {
            bos.close();
          }
          catch (IOException ignore) {
          }
      }
    }
    catch (Exception ex)
    {
      throw new ConfigException(ex);
    }
  }

  public Properties getSystemProperties() {
    return System.getProperties();
  }

  public OSInfo getOSInfo() {
    return OSInfo.getOSInfo();
  }

  public Boolean isFile(String name)
    throws ConfigException
  {
    try
    {
      // Like verifyIfExists, this strips quotes before testing.
      name = cleanUpPath(name);
      File path = new File(name);
      return Boolean.valueOf(path.isFile());
    } catch (Exception ex) {
      throw new ConfigException(ex);
    }
  }

  /**
   * Behaves the same as verifyIfExists: it strips quotes and tests existence, so it is true for
   * directories too.
   */
  public Boolean verifyFile(String name)
    throws ConfigException
  {
    try
    {
      name = cleanUpPath(name);
      File path = new File(name);
      return Boolean.valueOf(path.exists());
    } catch (Exception ex) {
      throw new ConfigException(ex);
    }
  }

  public Boolean hasReadPermissions(String name)
    throws ConfigException
  {
    try
    {
      File path = new File(name);
      return Boolean.valueOf(path.canRead());
    } catch (Exception ex) {
      throw new ConfigException(ex);
    }
  }

  public Boolean isDirectory(String dpath)
    throws ConfigException
  {
    try
    {
      dpath = cleanUpPath(dpath);
      File newpath = new File(dpath);
      return Boolean.valueOf(newpath.isDirectory());
    } catch (Exception ex) {
      throw new ConfigException(ex);
    }
  }

  /**
   * Deletes the path recursively. Individual delete failures are only logged, so the call can
   * return normally with parts of the tree left behind.
   */
  public void removeDirectory(String dpath)
    throws ConfigException
  {
    try
    {
      File newpath = new File(dpath);

      log("Deleting " + dpath);
      removeFiles(newpath);
    }
    catch (Exception ex) {
      throw new ConfigException(ex);
    }
  }

  /**
   * Deletes depth-first, removing children before their directory, because File.delete refuses a
   * non-empty directory. A missing path returns quietly. A plain file passed in skips the loop and
   * is deleted by the final step.
   */
  private void removeFiles(File newpath) {
    if (!newpath.exists()) {
      return;
    }

    if (newpath.isDirectory()) {
      File[] flist = newpath.listFiles();
      for (File f : flist) {
        if (f.isFile()) {
          if (!f.delete())
            log("Couldn't delete " + f.getPath());
        }
        else {
          removeFiles(f);
        }
      }
    }
    if (!newpath.delete())
      log("Couldn't delete " + newpath.getPath());
  }

  public void copyFiles(String from, String to)
    throws ConfigException
  {
    copyFiles(from, to, Boolean.FALSE);
  }

  /**
   * Logs the request, then hands off to _copyFiles, which does the recursive work.
   */
  public void copyFiles(String from, String to, Boolean makeExecutable)
    throws ConfigException
  {
    log("FileOps: will batch copy files from directory: " + from + " to directory :" + to);

    _copyFiles(from, to, makeExecutable);
  }

  public void copyFiles(String from, String to, String extension) throws ConfigException
  {
    copyFiles(from, to, extension, Boolean.FALSE);
  }

  /**
   * Copies only files whose text after the last dot equals the extension, then recurses into every
   * subdirectory. For extension "sh", the file "run.sh" gives "sh" and is copied, while "run.shx"
   * is not. A name with no dot yields the whole name, so a file named "sh" also matches.
   */
  public void copyFiles(String from, String to, String extension, Boolean makeExecutable) throws ConfigException
  {
    for (String file : getFilesForDirectory(from))
    {
      String sourceFile = from + File.separatorChar + file;
      String targetFile = to + File.separatorChar + file;

      if (file.substring(file.lastIndexOf(".") + 1, file.length()).equals(extension))
      {
        // copyFile is called without its makeExecutable flag, so the permission change is made
        // separately just after.
        copyFile(sourceFile, targetFile, Boolean.valueOf(true));
        if (makeExecutable.booleanValue()) {
          makeFileExecutable(targetFile);
        }
      }
    }

    for (String folder : getSubDirectories(from))
    {
      String sourceFolder = from + File.separatorChar + folder;
      String targetFolder = to + File.separatorChar + folder;
      // Each target subfolder is created even if no matching file ends up inside it, so the source
      // tree's shape is always reproduced.
      File targetDir = new File(targetFolder);
      if (!targetDir.exists()) {
        targetDir.mkdirs();
      }

      copyFiles(sourceFolder, targetFolder, extension, makeExecutable);
    }
  }

  /**
   * A missing source is logged and skipped rather than thrown. The target directory is created
   * before the source is checked to be a directory, so a plain-file source leaves only an empty
   * target folder.
   */
  private void _copyFiles(String from, String to, Boolean makeExecutable)
    throws ConfigException
  {
    File frompath = new File(from);
    if (!frompath.exists())
    {
      log("FileOps: ignoring copyFiles since " + from + " does not exist");
      return;
    }

    File topath = new File(to);
    if (!topath.exists()) {
      topath.mkdirs();
    }
    if (frompath.isDirectory()) {
      File[] flist = frompath.listFiles();
      for (File f : flist) {
        String srcpath = f.getAbsolutePath();
        // The destination is built from the target path and the entry name, so the relative layout
        // is mirrored. The source side uses the absolute path.
        String destpath = to + File.separatorChar + f.getName();
        if (f.isFile())
          copyFile(srcpath, destpath, Boolean.TRUE, makeExecutable);
        else
          _copyFiles(srcpath, destpath, makeExecutable);
      }
    }
  }

  /**
   * FileReader decodes with the platform default charset. Characters are appended one at a time,
   * and line endings are kept.
   */
  public String getFileContents(String fromFileName)
    throws ConfigException
  {
    BufferedReader in = null;
    try {
      in = new BufferedReader(new FileReader(fromFileName));
      StringBuilder buf = new StringBuilder(4096);
      int c;
      while ((c = in.read()) != -1) {
        buf.append((char)c);
      }
      return buf.toString();
    }
    catch (Exception ex) {
      throw new ConfigException(ex);
    }
    finally {
      if (in != null)
        try {
          in.close();
        }
        catch (IOException ignore) {
        }
    }
  }

  /**
   * Closing br also closes the reader and the stream it wraps, so the caller's stream is closed
   * when this returns.
   */
  public String getFileContents(InputStream inputStream)
    throws ConfigException
  {
    BufferedReader br = null;
    InputStreamReader isr = null;
    try {
      isr = new InputStreamReader(inputStream);
      br = new BufferedReader(isr);
      StringBuilder buf = new StringBuilder(4096);
      int c;
      while ((c = br.read()) != -1) {
        buf.append((char)c);
      }
      return buf.toString();
    }
    catch (Exception ex) {
      throw new ConfigException(ex);
    }
    finally {
      if (br != null)
        try {
          br.close();
        }
        catch (IOException ignore) {
        }
      if (isr != null)
        try {
          isr.close();
        }
        catch (IOException ignore) {
        }
    }
  }

  /**
   * Returns the path text of each file-system root the JVM reports, for example C:\ on Windows or
   * / on Unix.
   */
  public String[] getFileRoots()
    throws ConfigException
  {
    try
    {
      File[] roots = File.listRoots();

      String[] rootNames = new String[roots.length];

      for (int i = 0; i < roots.length; ++i) {
        rootNames[i] = roots[i].getPath();
      }

      return rootNames;
    } catch (Exception ex) {
      throw new ConfigException(ex);
    }
  }

  /**
   * Returns bare names, not full paths, of the non-directory entries. The result is empty for the
   * a:\ and b:\ roots, which are matched ignoring case, and when listFiles returns null, as it
   * does for a path that is not a readable directory.
   */
  public String[] getFilesForDirectory(String directory)
    throws ConfigException
  {
    try
    {
      List list = new ArrayList();

      // Floppy drive roots are not listed
      if (!directory.equalsIgnoreCase("a:\\") && !directory.equalsIgnoreCase("b:\\")) {
        File dir = new File(directory);

        File[] files = dir.listFiles();
        if (files != null) {
          for (File file : files)
            if (!file.isDirectory()) {
              list.add(file.getName());
            }
        }
      }
      return (String[])list.toArray(new String[list.size()]);
    } catch (Exception ex) {
      throw new ConfigException(ex);
    }
  }

  /**
   * Mirrors getFilesForDirectory but keeps only directories. The same exclusions and empty result
   * apply.
   */
  public String[] getSubDirectories(String directory)
    throws ConfigException
  {
    try
    {
      List list = new ArrayList();

      // Floppy drive roots are not listed
      if (!directory.equalsIgnoreCase("a:\\") && !directory.equalsIgnoreCase("b:\\")) {
        File dir = new File(directory);

        File[] files = dir.listFiles();
        if (files != null) {
          for (File file : files) {
            if (file.isDirectory()) {
              list.add(file.getName());
            }
          }
        }
      }
      return (String[])list.toArray(new String[list.size()]);
    }
    catch (Exception ex) {
      throw new ConfigException(ex);
    }
  }

  public static void log(String message) {
    if (cat.isDebugEnabled())
      cat.debug(message);
  }

  /**
   * Returns null when the property is not set. The lookup and the value are logged at debug level.
   */
  public String getSystemProperty(String propName)
  {
    String value = (String)getSystemProperties().get(propName);
    log("Returning " + propName + "=" + value);
    return value;
  }

  /**
   * getCanonicalPath resolves "." and ".." segments, and symbolic links where the platform
   * supports them. It needs file-system access, which is why an IOException can arise here.
   */
  public String getCanonicalPath(String path)
    throws ConfigException
  {
    try
    {
      File file = new File(path);
      return file.getCanonicalPath();
    }
    catch (Exception ex) {
      throw new ConfigException(ex);
    }
  }

  /**
   * Returns File.renameTo's result, so a failed rename is reported as false rather than thrown.
   */
  public Boolean renameFile(String from, String to) throws ConfigException {
    try {
      File fromFile = new File(from);
      File toFile = new File(to);
      return new Boolean(fromFile.renameTo(toFile));
    } catch (Exception ex) {
      throw new ConfigException(ex);
    }
  }

  public String getShellExtension() {
    if (getOSInfo().isWin()) {
      return ".bat";
    }
    return "";
  }

  // Strips double quotes from the path
  public String cleanUpPath(String path)
  {
    // Every double quote is removed, including ones inside the text: "C:\My "dir"" becomes C:\My
    // dir. Other characters are kept in order. Adding characters to ignoreChar extends what is
    // stripped.
    StringBuffer sb = new StringBuffer(128);

    char[] chars = path.toCharArray();

    char[] ignoreChar = { '"' };

    for (char aChar : chars) {
      boolean ignore = false;
      for (char c : ignoreChar) {
        if (aChar == c) {
          ignore = true;
          break;
        }
      }
      if (!ignore) {
        sb.append(aChar);
      }

    }

    return sb.toString();
  }

  /**
   * Reads one entry and returns its lines joined with no separators, because readLine drops the
   * line endings: an entry holding "a", a newline and "b" comes back as "ab". Any failure opening
   * or reading is reported under message key 4 with both the entry and archive names.
   */
  public String getResourceFromArchive(String resourceFile, String archiveFile)
    throws ConfigException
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
      StringBuilder resourceData = new StringBuilder(4096);

      String tmpData = null;

      while ((tmpData = br.readLine()) != null) {
        resourceData.append(tmpData);
      }

      return resourceData.toString();
    } catch (Exception ex) {
      throw new ConfigException(ConfigUtilMsg.getMsgObject("4", resourceFile, archiveFile), ex);
    }
    finally
    {
      if (br != null) {
        try {
          br.close();
        }
        catch (IOException ignore) {
        }
      }
      if (isr != null) {
        try {
          isr.close();
        } catch (IOException ignore) {
        }
      }
      if (is != null) {
        try {
          is.close();
        }
        catch (IOException ignore) {
        }
      }
      if (jar != null)
        try {
          jar.close();
        }
        catch (IOException ignore)
        {
        }
    }
  }

  /**
   * Extracts every entry in archive order. Files extracted before a failing entry stay on disk.
   */
  public void expandArchive(String expandDir, String archiveFile, Boolean overwrite)
    throws ConfigException
  {
    int BUFFER = 2048;
    ZipFile zip = null;
    try {
      zip = new ZipFile(archiveFile);
      for (Enumeration entries = zip.entries(); entries.hasMoreElements(); ) {
        ZipEntry entry = (ZipEntry)entries.nextElement();
        File file = new File(expandDir + File.separatorChar + entry.getName());
        // Runs before anything is deleted or written, so an entry such as ../x that resolves
        // outside expandDir stops extraction with nothing written for that entry.
        checkInsideDirectory(expandDir, file, entry.getName());
        // Only existing plain files are replaced or rejected; an existing directory is reused as
        // it is. Without overwrite, the first clash raises message key 6.
        if (file.exists()) {
          if (!file.isDirectory()) {
            if (overwrite.booleanValue())
              file.delete();
            else {
              throw new ConfigException(ConfigUtilMsg.getMsgObject("6", entry.getName(), archiveFile));
            }
          }
        }
        // Directory entries only create folders; file entries create their parent folders first.
        if (entry.isDirectory())
          file.mkdirs();
        else {
          file.getParentFile().mkdirs();
          BufferedInputStream is = null;
          BufferedOutputStream dest = null;
          try {
            is = new BufferedInputStream(zip.getInputStream(entry));
            dest = new BufferedOutputStream(new FileOutputStream(file), 2048);

            byte[] data = new byte[2048];
            int count;
            // Streams in 2048-byte chunks and writes only the count actually read, so a short
            // final read adds no stray bytes.
            while ((count = is.read(data, 0, 2048)) != -1) {
              dest.write(data, 0, count);
            }
          }
          finally {
            if (dest != null)
              try {
                dest.close();
              }
              catch (IOException ignore) {
              }
            if (is != null)
              try {
                is.close();
              }
              catch (IOException ignore)
              {
              }
          }
        }
      }
    } catch (Exception ex) {
      throw new ConfigException(ConfigUtilMsg.getMsgObject("5", archiveFile), ex);
    }
    finally {
      if (zip != null)
        try {
          zip.close();
        }
        catch (IOException ignore) {
        }
    }
  }

  /**
   * Extracts a single named entry. An entry missing from the archive fails at getName, and that
   * failure, like any other here, is reported under message key 6.
   */
  public void expandResourceFromArchive(String expandDir, String resourceFile, String archiveFile, Boolean overwrite)
    throws ConfigException
  {
    int BUFFER = 2048;
    ZipFile zip = null;
    try
    {
      zip = new ZipFile(archiveFile);
      ZipEntry entry = zip.getEntry(resourceFile);
      File file = new File(expandDir + File.separatorChar + entry.getName());
      checkInsideDirectory(expandDir, file, entry.getName());

      // Parent folders are created only when the target is new, since an existing target already
      // has them. An existing target is deleted only when overwrite is set.
      if (file.exists()) {
        if (overwrite.booleanValue()) {
          file.delete();
        }
        else {
          throw new ConfigException(ConfigUtilMsg.getMsgObject("6", resourceFile, archiveFile));
        }

      }
      else
      {
        file.getParentFile().mkdirs();
      }

      BufferedInputStream is = null;
      BufferedOutputStream dest = null;
      try {
        is = new BufferedInputStream(zip.getInputStream(entry));
        dest = new BufferedOutputStream(new FileOutputStream(file), 2048);

        byte[] data = new byte[2048];
        int count;
        while ((count = is.read(data, 0, 2048)) != -1) {
          dest.write(data, 0, count);
        }
      }
      finally {
        if (dest != null)
          try {
            dest.close();
          }
          catch (IOException ignore) {
          }
        if (is != null)
          try {
            is.close();
          }
          catch (IOException ignore)
          {
          }
      }
    }
    catch (Exception ex) {
      throw new ConfigException(ConfigUtilMsg.getMsgObject("6", resourceFile, archiveFile), ex);
    }
    finally {
      if (zip != null)
        try {
          zip.close();
        }
        catch (IOException ignore) {
        }
    }
  }

  /**
   * Appending a separator before canonicalising makes expandDir resolve as a directory. The prefix
   * always ends in a separator, so with base /opt/x a file at /opt/xy/f is rejected, while
   * /opt/x/f passes. A file equal to the base itself is allowed.
   */
  private static void checkInsideDirectory(String expandDir, File file, String entryName)
    throws IOException
  {
    String basePath = new File(expandDir + File.separatorChar).getCanonicalPath();
    String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
    String filePath = file.getCanonicalPath();
    if (!filePath.equals(basePath) && !filePath.startsWith(prefix)) {
      throw new IOException("Archive entry is outside of the target directory: " + entryName);
    }
  }

  /**
   * Locates a schema file two levels up from the given directory and returns the version text
   * found in it. Missing paths, drive roots and read errors all map to message key 7, and a
   * missing version tag maps to key 8.
   */
  public String getPortalVersion(String uploadDirectoryPath)
    throws ConfigException
  {
    try
    {
      File file = new File(uploadDirectoryPath);
      if (!file.exists()) {
        throw new ConfigException(ConfigUtilMsg.getMsgObject("7"));
      }

      // Rejects the directory when it, or its parent, is a drive root, because the schema lookup
      // below climbs to the grandparent.
      if ((FileSystemView.getFileSystemView().isDrive(file)) || (FileSystemView.getFileSystemView().isDrive(file.getParentFile())))
      {
        throw new ConfigException(ConfigUtilMsg.getMsgObject("7"));
      }

      // For /srv/app/data/upload the grandparent is /srv/app, so the file read is
      // /srv/app/system/dbSetup/tables.xml.
      String portalSchema = file.getParentFile().getParent() + File.separator + "system" + File.separator + "dbSetup" + File.separator + "tables.xml";

      file = new File(portalSchema);
      if (!file.exists())
      {
        throw new ConfigException(ConfigUtilMsg.getMsgObject("7"));
      }

      String output = getFileContents(portalSchema);

      // The dot does not match line breaks, so the greedy match runs from "<schema version" to the
      // end of that line.
      String patternStr = "<schema version..*>";
      Pattern pattern = Pattern.compile(patternStr);
      Matcher matcher = pattern.matcher(output);
      boolean matchFound = matcher.find();

      if (!matchFound) {
        throw new ConfigException(ConfigUtilMsg.getMsgObject("8"));
      }

      String version = matcher.group();
      // Takes the text between the first and last double quote of the matched line. For <schema
      // version="5.0"> this yields 5.0. A line containing fewer than two quotes ends in the
      // generic key 7 error below.
      version = version.substring(version.indexOf("\"") + 1, version.lastIndexOf("\""));
      return version;
    }
    catch (ConfigException cex)
    {
      throw cex;
    }
    catch (Exception ex)
    {
      // All other failures become key 7, and the original exception is not attached.
      throw new ConfigException(ConfigUtilMsg.getMsgObject("7"));
    }
  }
}
