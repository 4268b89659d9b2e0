package com.garderen.ext.templating.search;

import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Utility class to map typical search attributes to content type specific
 * attributes. This is a centralized class that Search Connectors can invoke 
 * to query attributes of the content type, instead of hardcoding title, description etc.
 * 
 */

public class CPSSearchAttributeMapper
{
  private static final ContextLogger logger =
    LoggingManager.getContextLogger(CPSSearchAttributeMapper.class);

  /**
   * Maps "ctname.ATTR" or bare "ATTR" keys to attribute names. It is cleared and refilled on every
   * reload.
   */
  private static final Properties attrmap = new Properties();

  private static long lastMapLoadedTime = 0;

  /**
   * Loads the map once at class initialization so that the first lookup starts with a filled map.
   */
  static
  {
    loadMap();
    lastMapLoadedTime = System.currentTimeMillis();
  }

  /**
   * Get the WorkingDir and try to open /searchattrs.properties.
   * If the file is not found, skip it.
   */
  private static synchronized void loadMap()
  {
    if (logger.isDebugEnabled())
      logger.debug("About to load searchattrs.properties from the DPM working " +
        "directory.");
    // The map is cleared before any early return. So a missing working directory or file leaves it
    // empty, and every lookup then falls back to getName().
    String workingDirPath = null;
    // For the Dynamic reloading of properties file
    attrmap.clear();

    try
    {
      workingDirPath = SysUtil.getWorkingDir();
    }
    catch (ApplicationException e)
    {
      if (logger.isDebugEnabled())
        logger.error("Error getting DPM Working Directory from config. " +
          "Using default attribute mappings for search.", e);
    }

    // if no working dir, just return with the defaults values.
    if (workingDirPath == null)
    {
      return;
    }

    File wd = new File(workingDirPath);
    if (!wd.exists())
    {
      if (logger.isDebugEnabled())
        logger.debug("Working directory: " + workingDirPath + " does not exist." +
          " Using default attribute mappings for search.");
      return;
    }
    File propfile = new File(wd, "searchattrs.properties");

    InputStream fis = null;
    try
    {
      // If the file is absent from the working directory, the classpath is tried. A null stream
      // means neither source exists and the map stays empty.
      if (!propfile.exists())
      {
        // See if this file exists as a System Resource (Like if this code is
        // being run from a Command Line Program.
        if (logger.isDebugEnabled())
          logger.debug("Search attribute mapping file: " + propfile.getAbsolutePath() +
            " does not exist. Trying to load the file as a System Resourse.");
        fis = CPSSearchAttributeMapper.class.getClassLoader().
          getResourceAsStream("searchattrs.properties");
      }
      else
      {
        fis = new FileInputStream(propfile);
      }
      if (fis != null)
      {
        attrmap.load(fis);
        if (logger.isDebugEnabled())
          logger.debug("Successfully loaded search attributes.");
      }
    }
    catch (IOException e)
    {
      if (logger.isDebugEnabled())
        logger.debug("Error loading search attribute mapping file: " +
          propfile.getAbsolutePath() +
          ". Using default attribute mappings for search.", e);
    }
    finally
    {
      // Close failures are ignored so they cannot replace the outcome of the load.
      try
      {
        if (fis != null)
          fis.close();
      }
      catch (IOException e)
      {
        // ignore
      }
    }
  }

  /**
   * Tries "ctname.attr" first, then the bare "attr" as the default for all content types. For
   * example, "Article.TITLE_ATTRIBUTE" overrides "TITLE_ATTRIBUTE". Returns null if neither key
   * exists. The configured interval is in milliseconds, and a non-numeric value makes parseLong
   * throw.
   */
  private static synchronized String getAttributeName(String ctname, String attr)
  {
    // Get the Reload interval from the configuration file.
    long mapLoadedInterval = Long.parseLong(SysUtil.getConfigVal(
      "dpm.search.connector.attribute.map.loaded.interval",
      Long.toString(1000 * 60 * 30)) // Default is 30 minutes
    );

    // Will this work even on if the system time is changed and rolled
    // back hours or days.  
    if ((lastMapLoadedTime + mapLoadedInterval) <= System.currentTimeMillis())
    {
      // The reload runs on the calling thread once lastMapLoadedTime plus the interval is reached.
      // With the default of 1,800,000 ms, that is 30 minutes after the last load.
      if (logger.isDebugEnabled())
        logger.debug("As the properties Map timestamp exceeded the configured " +
          "map loading interval, reloading its content");
      loadMap();
      // The timestamp is taken after loading, so the next interval counts from the end of this
      // reload.
      lastMapLoadedTime = System.currentTimeMillis();
    }

    return (attrmap.getProperty(ctname + "." + attr) != null)
      ? attrmap.getProperty(ctname + "." + attr)
      : attrmap.getProperty(attr);
  }

  /**
   * Returns the value of the attribute that is mapped to be Title
   * Returns CI.getName() if no mapping is found, or the attribute has not
   * been defined.
   *
   * @param ci
   * @throws com.garderen.as.client.exception.ApplicationException
   *  if there is a problem
   * @return a String valuing representing the Title
   */
  public static String getTitle(ContentInstance ci)
    throws ApplicationException
  {
    return getAttributeValue(ci, "TITLE_ATTRIBUTE");
  }

  public static String getDescription(ContentInstance ci)
    throws ApplicationException
  {
    return getAttributeValue(ci, "DESCRIPTION_ATTRIBUTE");
  }

  public static String getAuthor(ContentInstance ci)
    throws ApplicationException
  {
    return getAttributeValue(ci, "AUTHOR_ATTRIBUTE");
  }

  /**
   * Resolves the mapped attribute for the content type of ci and returns its String value. Falls
   * back to ci.getName() when no mapping exists or the attribute is not of type STRING.
   */
  public static String getAttributeValue(ContentInstance ci, String mappingAttribute)
    throws ApplicationException
  {
    AttributeData ad = null;
    String ctname = ((ContentType) ci.getObjectType()).getData().getName();
    String attrname = getAttributeName(ctname, mappingAttribute);

    if (attrname == null)
    {
      if (logger.isDebugEnabled())
        logger.debug(mappingAttribute + " not found for Content Type: " + ctname + ". Using getName()");
      return ci.getName();
    }

    ad = ci.getAttribute(attrname);

    if (!ad.getDataType().equals(DataType.STRING))
    {
      if (logger.isDebugEnabled())
        logger.debug("Attribute " + attrname + " is of type " +
          ad.getDataType().getDisplayName() + "." + mappingAttribute +
          " must be of type String. Using getName().");
      return ci.getName();
    }
    else
    {
      // Only STRING attributes reach this cast.
      return (String) ad.getValue();
    }

  }

}
