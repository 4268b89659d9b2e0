/*
 * Declares the search plug-in's connection and directory settings as PropertyMetadata with names,
 * catalog labels, defaults and types, and exposes getters over the parsed values. getMetadata adds
 * these seven entries to the superclass's metadata map on its first call. AutonomyIndex reads the
 * poll and references directories through these getters.
 */
package com.garderen.as.server.pluggable.search.autonomy;

import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.pluggable.search.SearchProperties;
import com.garderen.config.client.common.PropertyMetadata;

import java.util.Map;
import java.util.Properties;

public class AutonomyProperties extends SearchProperties
{
  /**
   * Host and port settings are REQUIRED and carry defaults; the two directory settings are
   * INTERNAL.
   */
  public static PropertyMetadata IDOL_HOST = new PropertyMetadata("IDOL_HOST", AutonomyPropertiesMsg.getMsgObject("2"), AutonomyPropertiesMsg.getMsgObject("3"), "localhost", PropertyMetadata.Type.REQUIRED);

  public static PropertyMetadata INDEX_PORT = new PropertyMetadata("INDEX_PORT", AutonomyPropertiesMsg.getMsgObject("4"), AutonomyPropertiesMsg.getMsgObject("5"), "3001", PropertyMetadata.Type.REQUIRED);

  public static PropertyMetadata ACI_PORT = new PropertyMetadata("ACI_PORT", AutonomyPropertiesMsg.getMsgObject("6"), AutonomyPropertiesMsg.getMsgObject("7"), "3002", PropertyMetadata.Type.REQUIRED);

  public static PropertyMetadata FILESYSTEMFETCH_HOST = new PropertyMetadata("FILESYSTEMFETCH_HOST", AutonomyPropertiesMsg.getMsgObject("8"), AutonomyPropertiesMsg.getMsgObject("9"), "localhost", PropertyMetadata.Type.REQUIRED);

  public static PropertyMetadata FILESYSTEMFETCH_PORT = new PropertyMetadata("FILESYSTEMFETCH_PORT", AutonomyPropertiesMsg.getMsgObject("10"), AutonomyPropertiesMsg.getMsgObject("11"), "7000", PropertyMetadata.Type.REQUIRED);

  /**
   * Has no default, so the poll directory must come from configuration; the references directory
   * falls back to a path under it.
   */
  public static PropertyMetadata FILESYSTEMFETCH_POLL_DIRECTORY = new PropertyMetadata("FILESYSTEMFETCH_POLL_DIRECTORY", AutonomyPropertiesMsg.getMsgObject("12"), AutonomyPropertiesMsg.getMsgObject("13"), null, PropertyMetadata.Type.INTERNAL);

  public static PropertyMetadata REFERENCES_DIRECTORY = new PropertyMetadata("REFERENCES_DIRECTORY", AutonomyPropertiesMsg.getMsgObject("14"), AutonomyPropertiesMsg.getMsgObject("15"), "references", PropertyMetadata.Type.INTERNAL);

  private static Map<String, PropertyMetadata> metadata = null;

  /**
   * Fills the shared static map under the class lock so concurrent first calls add the entries
   * only once; every later call returns that same map object.
   */
  public Map<String, PropertyMetadata> getMetadata()
  {
    synchronized (AutonomyProperties.class) {
      if (metadata == null) {
        metadata = super.getMetadata();
        metadata.put(IDOL_HOST.getName(), IDOL_HOST);
        metadata.put(INDEX_PORT.getName(), INDEX_PORT);
        metadata.put(ACI_PORT.getName(), ACI_PORT);
        metadata.put(FILESYSTEMFETCH_HOST.getName(), FILESYSTEMFETCH_HOST);
        metadata.put(FILESYSTEMFETCH_PORT.getName(), FILESYSTEMFETCH_PORT);
        metadata.put(FILESYSTEMFETCH_POLL_DIRECTORY.getName(), FILESYSTEMFETCH_POLL_DIRECTORY);
        metadata.put(REFERENCES_DIRECTORY.getName(), REFERENCES_DIRECTORY);
      }

      return metadata;
    }
  }

  public AutonomyProperties(Properties properties)
    throws ValidationException
  {
    super(properties);
  }

  public String getIdolHost()
  {
    return getProperty(IDOL_HOST);
  }

  public String getIdolIndexPort()
  {
    return getProperty(INDEX_PORT);
  }

  public String getIdolAciPort()
  {
    return getProperty(ACI_PORT);
  }

  public String getFileSystemFetchHost()
  {
    return getProperty(FILESYSTEMFETCH_HOST);
  }

  public String getFileSystemFetchPort()
  {
    return getProperty(FILESYSTEMFETCH_PORT);
  }

  public String getFileSystemFetchPollDirectory()
  {
    return getProperty(FILESYSTEMFETCH_POLL_DIRECTORY);
  }

  public String getReferencesDirectory()
  {
    // When REFERENCES_DIRECTORY is unset the fallback is the poll directory plus /references, so
    // /data/poll gives /data/poll/references; the result is trimmed either way.
    return getProperty(REFERENCES_DIRECTORY, getFileSystemFetchPollDirectory() + "/" + REFERENCES_DIRECTORY.getDefaultValue()).trim();
  }
}
