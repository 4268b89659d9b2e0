/*
 * Keeps search manifests as files in one static working directory, which setWorkingDir must fill
 * before any name is computed or any directory is listed, since it starts null.
 * createInstance(String) builds a name of the form mfst-serial-jobId.dat from a static counter
 * seeded with the clock at class load. writeEntry appends entry lines to that file and
 * getEntryList parses them back. getAllManifests lists matching files ordered by the serial in
 * their names, and delete removes one.
 */
package com.garderen.as.endpoints.search;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.FileIOUtil;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * SearchManifest.java
 * 
 * This file represents a manifest of search index work to be accomplished.
 * Entries may be appended to a manifest file; the manifest may be read,
 * processed and deleted. Manifest files are ordered by the serial number in
 * their file name.
 */
public class SearchManifest
{
  private static ContextLogger
      logger = LoggingManager.getContextLogger(SearchManifest.class);

  protected static final String FILENAME_PREFIX = "mfst";
  
  protected static final String FILENAME_SUFFIX = ".dat";
  
  /**
   * the name of the directory containing the manifest files.
   */
  protected static final String MANIFEST_DIR = "search";

  protected static String
      SEARCH_WORKING_DIR =
          null;

  /**
   * Incremented once per computed name, so two manifests named in one run never share a serial and
   * sort in the order they were named.
   */
  protected static long serialNbr = System.currentTimeMillis();

  String manifestId = null;

  String filename = null;

  private SearchManifest()
  {
    super();
  }

  public static SearchManifest createInstance(File manifestFile)
  {
    SearchManifest manifest = new SearchManifest();
    manifest.filename = manifestFile.getAbsolutePath();
    return manifest;
  }

  /**
   * createInstance
   * 
   * @param id
   */
  public static SearchManifest createInstance(String id)
  {
    File file = null;
    file = new File(computeFilename(id));
    return createInstance(file);
  }

  /**
   * writeEntry
   * 
   * Create a manifest entry
   */
  public void writeEntry(String type, String action,  String vcmId)
      throws ApplicationException
  {
    SearchManifestEntry me =
      SearchManifestEntry.getSearchManifestEntry(type, action, vcmId);
    try
    {
      // The final true is the append flag, so each entry is added after earlier ones in the same
      // file; an IOException becomes an ApplicationException naming the file.
      FileIOUtil
          .writeToFile(new StringBuffer(me.printString()), getFilename(), true);
    }
    catch (IOException e)
    {
      throw ApplicationException.getOne(this, EndPointsSearchMsg
          .getMsgObject("10", getFilename()), e);
    }
    logDebug("Successfully wrote manifest entry for type: " + type + " action: "
        + action + " vcmid: " + vcmId);
  }

  /**
   * getEntryList
   */
  public List getEntryList() throws IOException
  {
    List entries = new ArrayList();
    try
    {
      // Each line read is parsed as one entry. An ApplicationException stops the loop and is
      // logged, and the entries parsed so far are returned, so lines after a bad one are dropped.
      // An IOException goes to the caller.
      List fileContents = FileIOUtil.readFromFile(getFilename());
      Iterator it = fileContents.iterator();
      String temp = null;
      while (it.hasNext())
      {
        temp = (String) it.next();
        entries.add(SearchManifestEntry.parseEntry(temp));
      }
    }
    catch (ApplicationException e)
    {
      logger.warn(EndPointsSearchMsg
          .getMsgObject("8", getFilename()), e);
    }
    return entries;
  }
  
  /**
   * Filename property accessor method for the field.
   * 
   * @return the filename property value.
   */
  public String getFilename()
  {
    return filename;
  }

  protected File getFile()
  {
    return new File(getFilename());
  }

  /**
   * delete
   */
  public void delete()
  {
    String name = getFilename();
    logDebug("Removing manifest: " + name);
    File file = new File(name);
    // The boolean result of File.delete is ignored, so a failed delete leaves the manifest with no
    // error reported.
    file.delete();
  }

  protected static String computeFilename(String jobId)
  {
    // Example: directory /w, serial 1000 and job j7 give /w/mfst-1000-j7.dat, and the counter
    // moves on to 1001.
    StringBuffer buff = new StringBuffer(getWorkingDir());
    buff.append(File.separator);
    buff.append(FILENAME_PREFIX);
    buff.append('-');
    buff.append(serialNbr++);
    buff.append('-');
    buff.append(jobId);
    buff.append(FILENAME_SUFFIX);
    return buff.toString();
  }

  /**
   * getWorkingDir
   */
  protected static String getWorkingDir()
  {
    return SEARCH_WORKING_DIR;
  }

  public static void setWorkingDir(String dir)
  {
    SEARCH_WORKING_DIR = dir;
  }

  /**
   * getAllManifests
   */
  public static List getAllManifests()
  {
    logDebug("Entering getAllManifestFiles");
    File dir = new File(getWorkingDir());
    FilenameFilter filter = new FilePrefixAndSuffixFilter();
    // listFiles returns null when the directory cannot be listed, and that case is turned into an
    // empty list of manifests.
    File[] manifestFiles = dir.listFiles(filter);
    if (manifestFiles == null)
      manifestFiles = new File[0];
    List files = Arrays.asList(manifestFiles);

    // sort the manifests by serial number
    Collections.sort(files, new SearchManifestComparator());

    List manifests = null;
    manifests = new ArrayList(files.size());
    Iterator it = files.iterator();
    while (it.hasNext())
    {
      manifests.add(SearchManifest.createInstance((File) it.next()));
    }
    return manifests;
  }

  protected static void logDebug(Object debugMessage)
  {
    if (logger.isDebugEnabled())
      logger.debug(debugMessage);
  }

  protected void logDebug(Object debugMessage, Throwable t)
  {
    if (logger.isDebugEnabled())
      logger.debug(debugMessage, t);
  }

  private static class FilePrefixAndSuffixFilter implements FilenameFilter
  {

    public boolean accept(File dir, String name)
    {
      // Lowercases the name first, so a name such as MFST-1-x.DAT matches as well.
      return name.toLowerCase().startsWith(FILENAME_PREFIX)
          && name.toLowerCase().endsWith(FILENAME_SUFFIX);
    }

  }

  /**
   * Compare two filenames. The file name convention is FILENAME_PREFIX-[a
   * serial number]-[a job id]. This code supports using the millis
   * as the serialNbr.
   * 
   */
  private static class SearchManifestComparator implements Comparator
  {
    /**
     * Index just past the prefix and its dash, which is 5 for mfst-.
     */
    private static int begin = FILENAME_PREFIX.length() + 1;

    /**
     * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
     */
    public int compare(Object o1, Object o2)
    {
      Long time1 = getTime(((File) o1).getName());
      Long time2 = getTime(((File) o2).getName());

      return time1.compareTo(time2);
    }

    protected Long getTime(String filename)
    {
      // Example: mfst-1000-j7.dat gives 1000. A name without a second dash or with a non-numeric
      // serial throws from substring or Long.valueOf, and that exception escapes the sort in
      // getAllManifests.
      int end = filename.indexOf('-', begin);
      String timeStr = filename.substring(begin, end);
      Long time = Long.valueOf(timeStr);
      return time;
    }
  }

}
