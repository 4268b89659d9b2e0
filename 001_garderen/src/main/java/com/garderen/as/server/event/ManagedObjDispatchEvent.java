/*
 * Dispatch event for a managed object record, carrying the record source name and bundles typed as
 * RecordItemBundle. getInstance maps an operation and the skip flag to the managed object dispatch
 * Type. getProperties adds the record source name to the base property map, which newProperties
 * builds as this class's Properties subclass.
 */
package com.garderen.as.server.event;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.cms.client.common.RecordItemBundle;
import com.garderen.cms.client.msg.deployment.DeployConst;

import java.util.HashMap;
import java.util.Map;

public class ManagedObjDispatchEvent extends DispatchEvent
{
  private String recordSourceName;

  public ManagedObjDispatchEvent(Type eventType, boolean skip, DeployConst.Operation operation, String jobId, HashMap<?, ?> jobHeaders, ManagedObjectVCMRef vcmRef, RecordItemBundle newBundle, RecordItemBundle oldBundle, String recordSourceName)
  {
    super(eventType, skip, operation, jobId, jobHeaders, vcmRef);
    setNewBundle(newBundle);
    setOldBundle(oldBundle);
    this.recordSourceName = recordSourceName;
  }

  /**
   * With a loaded object and a single bundle, that bundle is stored as both the new and the old
   * bundle.
   */
  public ManagedObjDispatchEvent(Type eventType, boolean skip, DeployConst.Operation operation, String jobId, HashMap<?, ?> jobHeaders, ManagedObject managedObject, RecordItemBundle bundle, String recordSourceName)
  {
    super(eventType, skip, operation, jobId, jobHeaders, managedObject);
    setNewBundle(bundle);
    setOldBundle(bundle);
    this.recordSourceName = recordSourceName;
  }

  /**
   * Passing this with static type ManagedObjDispatchEvent lets overload resolution pick the most
   * specific collector method.
   */
  public Map<String, Object> getData(AsEventDataCollector collector)
  {
    return collector.getData(this);
  }

  public Properties getProperties()
  {
    Properties properties = (Properties)super.getProperties();
    // Re-put on every call into the cached map. A null name is stored as a null value, which
    // getRecordSource returns as null.
    properties.put(Properties.Key.RECORD_SOURCE_NAME.toString(), this.recordSourceName);
    return properties;
  }

  protected Properties newProperties()
  {
    return new Properties();
  }

  /**
   * Returns null for operations other than CREATE, DELETE and UPDATE; for example, DELETE with
   * skip false yields Dispatch.ManagedObjectDelete.
   */
  public static ManagedObjDispatchEvent getInstance(DeployConst.Operation operation, boolean skip, String jobId, HashMap<String, String> jobHeaders, ManagedObjectVCMRef vcmRef, RecordItemBundle newBundle, RecordItemBundle oldBundle, String recordSourceName)
  {
    DispatchEvent.Type eventType;
    switch (operation)
    {
      case CREATE:
        eventType = skip ? DispatchEvent.Type.DISPATCH_SKIP_MANAGED_OBJECT_CREATE : DispatchEvent.Type.DISPATCH_MANAGED_OBJECT_CREATE;
        break;
      case DELETE:
        eventType = skip ? DispatchEvent.Type.DISPATCH_SKIP_MANAGED_OBJECT_DELETE : DispatchEvent.Type.DISPATCH_MANAGED_OBJECT_DELETE;
        break;
      case UPDATE:
        eventType = skip ? DispatchEvent.Type.DISPATCH_SKIP_MANAGED_OBJECT_UPDATE : DispatchEvent.Type.DISPATCH_MANAGED_OBJECT_UPDATE;
        break;
      default:
        return null;
    }

    return new ManagedObjDispatchEvent(eventType, skip, operation, jobId, jobHeaders, vcmRef, newBundle, oldBundle, recordSourceName);
  }

  public static class Properties extends DispatchEvent.Properties
  {
    private static final long serialVersionUID = 702241372782833613L;

    protected Properties()
    {
    }

    public String getRecordSource()
    {
      return getString(Key.RECORD_SOURCE_NAME.toString());
    }

    /**
     * Its single key has the same string as FileDispatchEvent's record source key, so both event
     * kinds store the name under one entry.
     */
    public static enum Key
    {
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
