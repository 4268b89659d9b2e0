/*
 * Dispatch event for a static file, carrying the file path alongside the base dispatch data and
 * bundles typed as StaticFileBundle. getInstance chooses the file dispatch Type from the operation
 * and the skip flag. getProperties extends the base map with a fixed record source name and the
 * path, using its own Properties subclass created through newProperties.
 */
package com.garderen.as.server.event;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.cms.client.common.StaticFileBundle;
import com.garderen.cms.client.msg.deployment.DeployConst;

import java.util.HashMap;
import java.util.Map;

public class FileDispatchEvent extends DispatchEvent
{
  private String mFilePath;

  public FileDispatchEvent(Type eventType, boolean skip, DeployConst.Operation operation, String jobId, HashMap<?, ?> jobHeaders, ManagedObjectVCMRef vcmRef, String filePath, StaticFileBundle newBundle, StaticFileBundle oldBundle)
  {
    super(eventType, skip, operation, jobId, jobHeaders, vcmRef);
    setFilePath(filePath);
    setNewBundle(newBundle);
    setOldBundle(oldBundle);
  }

  public FileDispatchEvent(Type eventType, boolean skip, DeployConst.Operation operation, String jobId, HashMap<?, ?> jobHeaders, StaticFile staticFile, String filePath, StaticFileBundle newBundle, StaticFileBundle oldBundle)
  {
    super(eventType, skip, operation, jobId, jobHeaders, staticFile);
    setFilePath(filePath);
    setNewBundle(newBundle);
    setOldBundle(oldBundle);
  }

  /**
   * Passing this with static type FileDispatchEvent lets overload resolution pick the most
   * specific collector method.
   */
  public Map<String, Object> getData(AsEventDataCollector collector)
  {
    return collector.getData(this);
  }

  public String getFilePath()
  {
    return this.mFilePath;
  }

  public Properties getProperties()
  {
    // The cast holds because newProperties is overridden below. Both entries are re-put on each
    // call into the cached map, so they always reflect the current path.
    Properties properties = (Properties)super.getProperties();
    properties.put(Properties.Key.RECORD_SOURCE_NAME.toString(), "StaticFile");
    properties.put(Properties.Key.FILE_PATH.toString(), this.mFilePath);
    return properties;
  }

  /**
   * Expects the managed object to be a StaticFile, as given by the StaticFile constructor or
   * setStaticFile.
   */
  public StaticFile getStaticFile()
  {
    return ((StaticFile)getManagedObject());
  }

  protected Properties newProperties()
  {
    return new Properties();
  }

  public void setFilePath(String path)
  {
    this.mFilePath = path;
  }

  public void setStaticFile(StaticFile staticFile)
  {
    setManagedObject(staticFile);
  }

  /**
   * Returns null for any operation other than CREATE, DELETE or UPDATE; for example, UPDATE with
   * skip true yields Dispatch.SkipFileUpdate.
   */
  public static FileDispatchEvent getInstance(DeployConst.Operation operation, boolean skip, String jobId, HashMap<String, String> jobHeaders, ManagedObjectVCMRef vcmRef, String filePath, StaticFileBundle newBundle, StaticFileBundle oldBundle)
  {
    DispatchEvent.Type eventType;
    switch (operation)
    {
      case CREATE:
        eventType = skip ? DispatchEvent.Type.DISPATCH_SKIP_FILE_CREATE : DispatchEvent.Type.DISPATCH_FILE_CREATE;
        break;
      case DELETE:
        eventType = skip ? DispatchEvent.Type.DISPATCH_SKIP_FILE_DELETE : DispatchEvent.Type.DISPATCH_FILE_DELETE;
        break;
      case UPDATE:
        eventType = skip ? DispatchEvent.Type.DISPATCH_SKIP_FILE_UPDATE : DispatchEvent.Type.DISPATCH_FILE_UPDATE;
        break;
      default:
        return null;
    }

    return new FileDispatchEvent(eventType, skip, operation, jobId, jobHeaders, vcmRef, filePath, newBundle, oldBundle);
  }

  public static class Properties extends DispatchEvent.Properties
  {
    private static final long serialVersionUID = -866931700658468510L;

    protected Properties()
    {
    }

    public String getFilePath()
    {
      return getString(Key.FILE_PATH.toString());
    }

    public String getRecordSource()
    {
      return getString(Key.RECORD_SOURCE_NAME.toString());
    }

    /**
     * Separate from the parent's Key enum. Inside this class the unqualified name Key refers to
     * this one, so base keys need DispatchEvent.Properties.Key.
     */
    public static enum Key
    {
      FILE_PATH("filePath"), 
      RECORD_SOURCE_NAME("vgn.deployment.body.recordsource.name");

      private String key;

      private Key(String key)
      {
        this.key = key;
      }

      public String toString()
      {
        return this.key;
      }
    }
  }
}
