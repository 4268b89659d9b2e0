/*
 * Abstract base for deployment publishing events about files and managed objects. It reads stage,
 * CDS and endpoint names and ids from the job headers held by PublishingEvent, turning id strings
 * into ObjectId only when ObjectId.isValid accepts them. getProperties builds a
 * DeploymentProperties map once and caches it. The map holds every job header as a string, then
 * the new and old bundles, then any private data, with later entries replacing earlier ones under
 * the same key. Header changes made after the first call are not reflected in the cached map.
 */
package com.garderen.as.server.event;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.EnumUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public abstract class AsDeploymentEvent extends PublishingEvent
{
  private static ContextLogger logger = LoggingManager.getContextLogger(AsDeploymentEvent.class);
  /**
   * These constants are the same strings as the Type enum's type names, which listeners compare
   * against event.getType().
   */
  public static final String FILE_CREATE = "Deployment.FileCreate";
  public static final String FILE_UPDATE = "Deployment.FileUpdate";
  public static final String FILE_DELETE = "Deployment.FileDelete";
  public static final String MANAGED_OBJECT_CREATE = "Deployment.ManagedObjectCreate";
  public static final String MANAGED_OBJECT_UPDATE = "Deployment.ManagedObjectUpdate";
  public static final String MANAGED_OBJECT_DELETE = "Deployment.ManagedObjectDelete";

  /**
   * Cached result of getProperties. It stays null until the first call.
   */
  private DeploymentProperties deploymentProperties;

  public static enum Type
  {
    FILE_CREATE("Deployment.FileCreate", "create"), 
    FILE_DELETE("Deployment.FileDelete", "delete"), 
    FILE_UPDATE("Deployment.FileUpdate", "update"), 
    MANAGED_OBJECT_CREATE("Deployment.ManagedObjectCreate", "create"), 
    MANAGED_OBJECT_DELETE("Deployment.ManagedObjectDelete", "delete"), 
    MANAGED_OBJECT_UPDATE("Deployment.ManagedObjectUpdate", "update");

    private final String typeName;
    private final String operationTypeName;

    /**
     * Unlike the other events' fromString methods, this one turns an IllegalArgumentException from
     * EnumUtils.getEnum into a null return.
     */
    public static Type fromString(String value)
    {
      try
      {
        return EnumUtils.getEnum(Type.class, value, true);
      } catch (IllegalArgumentException e) {
      }
      return null;
    }

    /**
     * The operation name groups file and managed-object variants. For example, FILE_CREATE and
     * MANAGED_OBJECT_CREATE both report "create".
     */
    private Type(String typeName, String operationTypeName)
    {
      this.typeName = typeName;
      this.operationTypeName = operationTypeName;
    }

    public String getOperationType() {
      return this.operationTypeName;
    }

    public String toString() {
      return this.typeName;
    }
  }

  protected AsDeploymentEvent(String eventType, String jobId, HashMap jobHeaders, ManagedObjectVCMRef ref)
  {
    super(eventType, jobId, jobHeaders, ref);
  }

  protected AsDeploymentEvent(String eventType, String jobId, HashMap jobHeaders, ManagedObject managedObject) {
    super(eventType, jobId, jobHeaders, managedObject);
  }

  public String getStageName()
  {
    // Returns null when the header is absent. The cast requires the stored value to be a String,
    // otherwise it throws ClassCastException.
    return (String)getJobHeaders().get("vgnStageName");
  }

  public ObjectId getStageId()
  {
    // An absent or unparsable id gives null rather than an exception. The same applies to getCdsId
    // and getEpId.
    String stageId = (String)getJobHeaders().get("vgnStageId");

    return ObjectId.isValid(stageId) ? new ObjectId(stageId) : null;
  }

  public String getCdsName()
  {
    return (String)getJobHeaders().get("vgnCdsName");
  }

  public ObjectId getCdsId()
  {
    String cdsId = (String)getJobHeaders().get("vgnCdsId");

    return ObjectId.isValid(cdsId) ? new ObjectId(cdsId) : null;
  }

  public String getEpName()
  {
    // The endpoint keys start with a capital V, unlike the stage and CDS keys. Map lookup is
    // case-sensitive, so the exact spelling matters, and DeploymentProperties.Key.EP_ID and
    // EP_NAME use the same spelling.
    return (String)getJobHeaders().get("VgnEpName");
  }

  public ObjectId getEpId()
  {
    String epId = (String)getJobHeaders().get("VgnEpId");

    return ObjectId.isValid(epId) ? new ObjectId(epId) : null;
  }

  /**
   * A string-keyed map of the deployment's headers, bundles and private data, read through typed
   * getters. Its protected constructor means instances come from newDeploymentProperties.
   */
  public static class DeploymentProperties extends HashMap<String, Object>
  {

	/**
	 * toString gives the map key for each entry. For example, Key.EP_ID maps to "VgnEpId" and
	 * Key.NEW_BUNDLE to "vgn.deployment.body.newbundle".
	 */
	public static enum Key
    {
      ITEM_ID("vgnContentId"), 
      RECORD_SOURCE_NAME("vgn.deployment.body.recordsource.name"), 
      STAGE_ID("vgnStageId"), 
      STAGE_NAME("vgnStageName"), 
      CDS_ID("vgnCdsId"), 
      CDS_NAME("vgnCdsName"), 
      EP_ID("VgnEpId"), 
      EP_NAME("VgnEpName"), 
      JOB_NAME("vgnJobName"), 
      JOB_DATE("vgnPublishDate"), 
      JOB_REQUESTOR("vgnJobRequestor"), 
      NEW_BUNDLE("vgn.deployment.body.newbundle"), 
      OLD_BUNDLE("vgn.deployment.body.oldbundle");

      private String key;

      private Key(String key)
      {
        this.key = key;
      }

      public String toString() {
        return this.key;
      }
    }

    protected DeploymentProperties()
    {
    }

    public String getItemId()
    {
      return getString(Key.ITEM_ID.toString());
    }

    public String getRecordSourceName()
    {
      return getString(Key.RECORD_SOURCE_NAME.toString());
    }

    public String getStageId()
    {
      return getString(Key.STAGE_ID.toString());
    }

    public String getStageName()
    {
      return getString(Key.STAGE_NAME.toString());
    }

    public String getCdsId()
    {
      return getString(Key.CDS_ID.toString());
    }

    public String getCdsName()
    {
      return getString(Key.CDS_NAME.toString());
    }

    public String getEpId()
    {
      return getString(Key.EP_ID.toString());
    }

    public String getEpName()
    {
      return getString(Key.EP_NAME.toString());
    }

    public String getJobName()
    {
      return getString(Key.JOB_NAME.toString());
    }

    public String getJobDate()
    {
      return getString(Key.JOB_DATE.toString());
    }

    public String getJobRequestor()
    {
      return getString(Key.JOB_REQUESTOR.toString());
    }

    public CMSObjectBundle getNewBundle()
    {
      // Bundles are stored as objects by getProperties, not as strings, so they are cast rather
      // than read through getString. The value is null when the event has no bundle.
      return (CMSObjectBundle)get(Key.NEW_BUNDLE.toString());
    }

    public CMSObjectBundle getOldBundle()
    {
      return (CMSObjectBundle)get(Key.OLD_BUNDLE.toString());
    }

    /**
     * Returns null for an absent key, a String as it is, and any other value through toString. For
     * example, an Integer 5 stored from private data reads as "5".
     */
    protected String getString(String key)
    {
      Object o = get(key);
      if (o == null)
        return null;
      if ((o instanceof String))
        return (String)o;
      return o.toString();
    }
  }

  /**
   * Factory hook used by getProperties. A subclass can override it to return a subclass of
   * DeploymentProperties.
   */
  protected DeploymentProperties newDeploymentProperties()
  {
    return new DeploymentProperties();
  }

  public DeploymentProperties getProperties()
  {
    // The map is built only on the first call, and later calls return the same instance.
    if (this.deploymentProperties == null) {
      DeploymentProperties properties = newDeploymentProperties();
      Set s = getJobHeaders().keySet();
      Iterator i = s.iterator();
      while (i.hasNext()) {
        Object key = i.next();
        Object value = getJobHeaders().get(key);

        // Keys and values are converted with toString, so a null header key or value throws
        // NullPointerException here.
        String keyString = key instanceof String ? (String)key : key.toString();
        String valueString = value instanceof String ? (String)value : value.toString();
        properties.put(keyString, valueString);
      }
      // Bundles are added after the headers, so they replace any header with the same key. They
      // are stored even when null.
      properties.put(DeploymentProperties.Key.NEW_BUNDLE.toString(), getNewBundle());
      properties.put(DeploymentProperties.Key.OLD_BUNDLE.toString(), getOldBundle());

      // Private data is added last and overrides headers and bundles that share a key.
      if (getPrivateData() != null) {
        properties.putAll(getPrivateData());
      }
      this.deploymentProperties = properties;
    }
    return this.deploymentProperties;
  }
}
