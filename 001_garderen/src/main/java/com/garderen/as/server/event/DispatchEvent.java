/*
 * Base for publishing events raised while dispatching a deployed item, tagged with a dispatch
 * Type, a deployment operation and a skip flag. Properties is a string-keyed map with typed
 * getters, whose keys come from the nested Key enum. getProperties builds that map once per event
 * from the job headers, the new and old bundles and any private data, then caches it. Subclasses
 * override newProperties to supply their own Properties subclass and add their own entries on top.
 */
package com.garderen.as.server.event;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.msg.deployment.DeployConst;
import com.garderen.util.EnumUtils;

import java.util.HashMap;
import java.util.Iterator;

public abstract class DispatchEvent extends PublishingEvent
  implements InternalEvent
{
  /**
   * Values are stored as Object, so the bundle entries keep their type while header entries are
   * strings.
   */
  public static class Properties extends HashMap<String, Object>
  {
    private static final long serialVersionUID = 6143568754177014905L;

    protected Properties()
    {
    }

    public String getItemId()
    {
      return getString(Key.ITEM_ID.toString());
    }

    public String getJobDate()
    {
      return getString(Key.JOB_DATE.toString());
    }

    public String getJobName()
    {
      return getString(Key.JOB_NAME.toString());
    }

    public String getJobRequestor()
    {
      return getString(Key.JOB_REQUESTOR.toString());
    }

    public CMSObjectBundle getNewBundle()
    {
      return ((CMSObjectBundle)get(Key.NEW_BUNDLE.toString()));
    }

    public CMSObjectBundle getOldBundle()
    {
      return ((CMSObjectBundle)get(Key.OLD_BUNDLE.toString()));
    }

    /**
     * Returns null for a missing key and toString() for non-string values, so callers always get
     * text or null.
     */
    protected String getString(String key)
    {
      Object o = get(key);
      if (o == null)
      {
        return null;
      }if ((o instanceof String))
      {
        return ((String)o);
      }
      return o.toString();
    }

    /**
     * toString returns the wire key, not the constant name, so map lookups must use
     * Key.X.toString().
     */
    public static enum Key
    {
      ITEM_ID("vgnContentId"), 
      JOB_DATE("vgnPublishDate"), 
      JOB_NAME("vgnJobName"), 
      JOB_REQUESTOR("vgnJobRequestor"), 
      NEW_BUNDLE("vgn.deployment.body.newbundle"), 
      OLD_BUNDLE("vgn.deployment.body.oldbundle");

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

  /**
   * Each constant's toString is the dotted event type string handed to the superclass as the
   * event's type.
   */
  public static enum Type
  {
    DISPATCH_FILE_CREATE("Dispatch.FileCreate"), 
    DISPATCH_FILE_DELETE("Dispatch.FileDelete"), 
    DISPATCH_FILE_UPDATE("Dispatch.FileUpdate"), 
    DISPATCH_MANAGED_OBJECT_CREATE("Dispatch.ManagedObjectCreate"), 
    DISPATCH_MANAGED_OBJECT_DELETE("Dispatch.ManagedObjectDelete"), 
    DISPATCH_MANAGED_OBJECT_UPDATE("Dispatch.ManagedObjectUpdate"), 
    DISPATCH_SKIP_FILE_CREATE("Dispatch.SkipFileCreate"), 
    DISPATCH_SKIP_FILE_DELETE("Dispatch.SkipFileDelete"), 
    DISPATCH_SKIP_FILE_UPDATE("Dispatch.SkipFileUpdate"), 
    DISPATCH_SKIP_MANAGED_OBJECT_CREATE("Dispatch.SkipManagedObjectCreate"), 
    DISPATCH_SKIP_MANAGED_OBJECT_DELETE("Dispatch.SkipManagedObjectDelete"), 
    DISPATCH_SKIP_MANAGED_OBJECT_UPDATE("Dispatch.SkipManagedObjectUpdate"), 
    DISPATCH_SKIP_TAXONOMY_CREATE("Dispatch.SkipTaxonomyCreate"), 
    DISPATCH_SKIP_TAXONOMY_DELETE("Dispatch.SkipTaxonomyDelete"), 
    DISPATCH_SKIP_TAXONOMY_UPDATE("Dispatch.SkipTaxonomyUpdate"), 
    DISPATCH_TAXONOMY_CREATE("Dispatch.TaxonomyCreate"), 
    DISPATCH_TAXONOMY_DELETE("Dispatch.TaxonomyDelete"), 
    DISPATCH_TAXONOMY_UPDATE("Dispatch.TaxonomyUpdate");

    private final String typeName;

    public static Type fromString(String value)
    {
      return EnumUtils.getEnum(Type.class, value, true);
    }

    private Type(String typeName)
    {
      this.typeName = typeName;
    }

    public String toString()
    {
      return this.typeName;
    }
  }

  private Type enumeratedType = null;

  private DeployConst.Operation operation = null;

  private Properties dispatcherProperties = null;

  private boolean skip = false;

  /**
   * Both constructors pass the type's dotted string to the superclass. They differ only in taking
   * a loaded managed object or a reference to one.
   */
  public DispatchEvent(Type eventType, boolean skip, DeployConst.Operation operation, String jobId, HashMap<?, ?> jobHeaders, ManagedObject managedObject)
  {
    super(eventType.toString(), jobId, jobHeaders, managedObject);
    this.enumeratedType = eventType;
    this.skip = skip;
    this.operation = operation;
  }

  public DispatchEvent(Type eventType, boolean skip, DeployConst.Operation operation, String jobId, HashMap<?, ?> jobHeaders, ManagedObjectVCMRef ref)
  {
    super(eventType.toString(), jobId, jobHeaders, ref);
    this.enumeratedType = eventType;
    this.skip = skip;
    this.operation = operation;
  }

  public Type getEnumeratedType()
  {
    return this.enumeratedType;
  }

  public DeployConst.Operation getOperation()
  {
    return this.operation;
  }

  /**
   * The map is built lazily and cached, so changes to the headers, bundles or private data after
   * the first call are not reflected. Headers go in first as strings, then the two bundles, then
   * private data, so a private-data entry with the same key overrides either.
   */
  public Properties getProperties()
  {
    if (this.dispatcherProperties == null)
    {
      Properties properties = newProperties();
      Iterator<?> i = getJobHeaders().keySet().iterator();
      while (i.hasNext())
      {
        Object key = i.next();
        Object value = getJobHeaders().get(key);
        // Keys and values are converted with toString unless they are already strings; for
        // example, an Integer header value 5 is stored as "5".
        String keyString = (key instanceof String) ? (String)key : key.toString();
        String valueString = (value instanceof String) ? (String)value : value.toString();
        properties.put(keyString, valueString);
      }
      properties.put(Properties.Key.NEW_BUNDLE.toString(), getNewBundle());
      properties.put(Properties.Key.OLD_BUNDLE.toString(), getOldBundle());
      if (getPrivateData() != null)
      {
        properties.putAll(getPrivateData());
      }
      this.dispatcherProperties = properties;
    }
    return this.dispatcherProperties;
  }

  public boolean isSkip()
  {
    return this.skip;
  }

  /**
   * Factory hook that subclasses override so the cached map is their own Properties type, which
   * their getProperties casts to.
   */
  protected Properties newProperties()
  {
    return new Properties();
  }
}
