/*
 * A deployment event for a static file. It adds a file path and both bundles to the job id,
 * headers and managed object that the base deployment event holds. The two constructors differ
 * only in taking a reference to the managed object or the StaticFile itself. getProperties adds
 * the file path and a fixed record-source name to the base properties. prepare touches the static
 * file ahead of time and ignores any failure.
 */
package com.garderen.as.server.event;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.cms.client.common.StaticFileBundle;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.HashMap;

public class AsFileDeploymentEvent extends AsDeploymentEvent
{
  private static ContextLogger log = LoggingManager.getContextLogger(AsFileDeploymentEvent.class);

  private String mFilePath;

  public AsFileDeploymentEvent(String eventType, String jobId, HashMap jobHeaders, ManagedObjectVCMRef vcmRef, String filePath, StaticFileBundle newBundle, StaticFileBundle oldBundle)
  {
    super(eventType, jobId, jobHeaders, vcmRef);
    setFilePath(filePath);
    setNewBundle(newBundle);
    setOldBundle(oldBundle);
  }

  public AsFileDeploymentEvent(String eventType, String jobId, HashMap jobHeaders, StaticFile staticFile, String filePath, StaticFileBundle newBundle, StaticFileBundle oldBundle)
  {
    super(eventType, jobId, jobHeaders, staticFile);
    setFilePath(filePath);
    setNewBundle(newBundle);
    setOldBundle(oldBundle);
  }

  public String getFilePath() { return this.mFilePath; } 
  public void setFilePath(String path) { this.mFilePath = path; } 
  /**
   * Returns the new bundle cast to StaticFileBundle. The old bundle is reachable only through the
   * base class.
   */
  public StaticFileBundle getBundle() {
    return (StaticFileBundle)super.getNewBundle(); } 
  public StaticFile getStaticFile() { return (StaticFile)getManagedObject(); } 
  public void setStaticFile(StaticFile staticFile) { setManagedObject(staticFile); }

  /**
   * Adds a filePath key to the base deployment properties and reads it back through getString.
   */
  public static class FileDeploymentProperties extends AsDeploymentEvent.DeploymentProperties
  {
    public static enum Key {FILE_PATH("filePath");

      private String key;

      private Key(String key) { this.key = key;
      }

      public String toString()
      {
        return this.key;
      }
    }

    protected FileDeploymentProperties()
    {
    }

    public String getFilePath()
    {
      return getString(Key.FILE_PATH.toString());
    }
  }

  /**
   * getProperties casts super.getProperties() to this type, so that cast relies on the base class
   * getting its properties object from this factory.
   */
  protected FileDeploymentProperties newDeploymentProperties()
  {
    return new FileDeploymentProperties();
  }
  /**
   * Each call writes the record-source name "StaticFile" and the current file path into the
   * properties, replacing earlier values, so a later setFilePath shows up on the next call.
   */
  public FileDeploymentProperties getProperties() {
    FileDeploymentProperties properties = (FileDeploymentProperties)super.getProperties();

    properties.put(AsDeploymentEvent.DeploymentProperties.Key.RECORD_SOURCE_NAME.toString(), "StaticFile");
    properties.put(FileDeploymentProperties.Key.FILE_PATH.toString(), this.mFilePath);

    return properties;
  }

  /**
   * The result is discarded. Any failure, including a ClassCastException when the managed object
   * is not a StaticFile, is logged at debug level and swallowed.
   */
  public void prepare()
  {
    try {
      getStaticFile();
    } catch (Exception e) {
      log.debug("prepare() failed to cache StaticFile", e);
    }
  }
}
