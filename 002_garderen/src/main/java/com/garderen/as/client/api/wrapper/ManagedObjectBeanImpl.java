/*
 * Base wrapper that lets a bean stand for a managed object by its id alone. The id is the only
 * state that survives serialization. The wrapped object, the metadata and the identity string are
 * transient and rebuilt on demand; the object comes back through the object cache's
 * findObjectById. The inner metadata class reads through the enclosing bean, so it works on
 * whatever object getWrappedObject resolves, and it converts reference instances into beans once
 * per metadata object. Equality and hashing combine the id with the concrete class's simple name.
 */
package com.garderen.as.client.api.wrapper;

import com.garderen.as.client.api.bean.AdhocMoReferenceBean;
import com.garderen.as.client.api.bean.ComputedMoReferenceBean;
import com.garderen.as.client.api.bean.ContentBeanException;
import com.garderen.as.client.api.bean.ManagedObjectBean;
import com.garderen.as.client.api.bean.ObjectTypeBean;
import com.garderen.as.client.common.AdhocMoReferenceInstance;
import com.garderen.as.client.common.ComputedMoReferenceInstance;
import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IAttributedObject;
import com.garderen.as.client.javabean.ManagedObject;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Acts as a sort of wrapper for a JavaBean ManagedObject implementation
 *
 */

public abstract class ManagedObjectBeanImpl extends BaseImpl
    implements ManagedObjectBean
{
  protected class SystemMetadataImpl implements ManagedObjectBean.SystemMetadata
  {
    /**
     * Both maps are built on the first call to their getter and reused after that; null means not
     * loaded yet.
     */
    private Map<String,Set<AdhocMoReferenceBean>> adhocReferences = null;
    private Map<String,Set<ComputedMoReferenceBean>> computedReferences = null;

    public SystemMetadataImpl ()
    {
    }

    public String getName ()
    {
      try
      {
        return getWrappedObject ().getName ();
      }
      catch (ApplicationException ae)
      {
        throw new ContentBeanException (ae);
      }
    }

    public String getId ()
    {
      // Returns the enclosing bean's id without loading the wrapped object.
      return vcmId;
    }

    public String getXml ()
    {
      try
      {
        return getWrappedObject ().toXML ();
      }
      catch (ApplicationException ae)
      {
        throw new ContentBeanException (ae);
      }
    }

    public ObjectTypeBean getObjectType ()
    {
      ObjectTypeRef otRef;
      try
      {
        otRef = getWrappedObject ().getObjectTypeRef ();
      }
      catch (ApplicationException ae)
      {
        throw new ContentBeanException (ae);
      }
      return (ObjectTypeBean) createBean (otRef);
    }

    public ManagedObjectStatus getStatus ()
    {
      return getWrappedObject ().getManagedObjectStatus ();
    }

    public boolean isApproved ()
    {
      return getWrappedObject ().getManagedObjectStatus ().isApproved ();
    }

    public String getLogicalPath ()
    {
      return getWrappedObject ().getLogicalPath ();
    }

    public Date getLastPublishDate ()
    {
      return getWrappedObject ().getLastPublishDate ();
    }

    public Date getLastUnpublishDate ()
    {
      return getWrappedObject ().getLastUnpublishDate ();
    }

    public Map<String,Set<AdhocMoReferenceBean>> getAdhocReferences ()
    {
      if (adhocReferences == null)
      {
        // Each reference name maps to a set of instances, and each instance becomes an
        // AdhocMoReferenceBeanImpl. The inner sets and the outer map are both wrapped
        // unmodifiable, so callers cannot change the cached result. For example, two names holding
        // 2 and 1 instances give a 2-key map with sets of 2 and 1 beans.
        Map<String,Set<AdhocMoReferenceInstance>> m1 = null;
        try
        {
          m1 = getWrappedObject ().getAdhocReferenceInstances ();
        }
        catch (ApplicationException e)
        {
          throw new ContentBeanException (e);
        }
        catch (AuthorizationException e)
        {
          throw new ContentBeanException (e);
        }
        catch (ValidationException e)
        {
          throw new ContentBeanException (e);
        }
        Map<String,Set<AdhocMoReferenceBean>> m2 = new HashMap<String,Set<AdhocMoReferenceBean>>(m1.size());
        for (String key: m1.keySet())
        {
          Set<AdhocMoReferenceInstance> s1 = m1.get(key);
          Set<AdhocMoReferenceBean> s2 = new HashSet<AdhocMoReferenceBean>(s1.size());
          for (AdhocMoReferenceInstance inst: s1)
          {
            s2.add(new AdhocMoReferenceBeanImpl(inst, getFactory()));
          }
          m2.put(key, Collections.unmodifiableSet(s2));
        }
        adhocReferences = Collections.unmodifiableMap(m2);
      }

      return adhocReferences;
    }

    public Map<String,Set<ComputedMoReferenceBean>> getComputedReferences ()
    {
      if (computedReferences == null)
      {
        // Same conversion as getAdhocReferences, but it produces ComputedMoReferenceBeanImpl
        // objects.
        Map<String,Set<ComputedMoReferenceInstance>> m1 = null;
        try
        {
          m1 = getWrappedObject ().getComputedReferenceInstances ();
        }
        catch (ApplicationException e)
        {
          throw new ContentBeanException (e);
        }
        catch (AuthorizationException e)
        {
          throw new ContentBeanException (e);
        }
        catch (ValidationException e)
        {
          throw new ContentBeanException (e);
        }
        Map<String,Set<ComputedMoReferenceBean>> m2 = new HashMap<String,Set<ComputedMoReferenceBean>>(m1.size());
        for (String key: m1.keySet())
        {
          Set<ComputedMoReferenceInstance> s1 = m1.get(key);
          Set<ComputedMoReferenceBean> s2 = new HashSet<ComputedMoReferenceBean>(s1.size());
          for (ComputedMoReferenceInstance inst: s1)
          {
            s2.add(new ComputedMoReferenceBeanImpl(inst, getFactory()));
          }
          m2.put(key, Collections.unmodifiableSet(s2));
        }
        computedReferences = Collections.unmodifiableMap(m2);
      }
      
      return computedReferences;
    }
  }

  /**
   * The object id. It is not transient, so a serialized bean can reload its object.
   */
  protected String vcmId;
  /**
   * Null until loaded. A read-only proxy passed to a constructor is never kept, so the first
   * getWrappedObject call fetches the object by id instead.
   */
  private transient ManagedObject wrappedObject;
  private transient ManagedObjectBean.SystemMetadata metadata;
  private transient String hashString;

  protected ManagedObjectBeanImpl (String id)
  {
    this.vcmId = id;
  }

  protected ManagedObjectBeanImpl (ManagedObjectVCMRef ref)
  {
    // Only the id is required. An object cached on the ref is reused when it is present and not a
    // read-only proxy.
    this.vcmId = ref.getObjectId ().getId ();
    ManagedObject obj = ref.getCachedObject ();
    if (obj != null && !obj.isReadOnlyProxy ())
    {
      this.wrappedObject = obj;
    }
  }

  protected ManagedObjectBeanImpl (ManagedObject obj)
  {
    this.vcmId = obj.getContentManagementId ().getObjectId ().getId ();
    if (!obj.isReadOnlyProxy ())
    {
      this.wrappedObject = obj;
    }
  }

  protected IAttributedObject getAttributedObject ()
  {
    return getWrappedObject ();
  }

  protected ManagedObject getWrappedObject ()
  {
    if (this.wrappedObject == null)
    {
      // Loaded lazily by id through the object cache and then stored, so later calls reuse it.
      this.wrappedObject = getObjectCache ().findObjectById (this.vcmId);
    }
    return this.wrappedObject;
  }

  //////////////////////////////////////////////
  // Set of methods for ManagedObjectBean

  public ManagedObjectBean.SystemMetadata getSystem ()
  {
    if (this.metadata == null)
    {
      // newSystemMetadata is the subclass hook, and the first call fixes which metadata type this
      // bean uses.
      this.metadata = newSystemMetadata ();
    }
    return this.metadata;
  }

  protected ManagedObjectBean.SystemMetadata newSystemMetadata ()
  {
    return new SystemMetadataImpl ();
  }

  //////////////////////////////////////////////

  // identity key used by hashCode and equals: object id plus concrete bean type
  private String getHashString ()
  {
    if (hashString == null)
    {
      // Example: id X on a ChannelBeanImpl gives X followed by ChannelBeanImpl. Only the simple
      // class name is used, so two classes sharing a simple name and an id compare equal.
      hashString = vcmId + getClass ().getSimpleName ();
    }
    return hashString;
  }

  public int hashCode ()
  {
    return getHashString ().hashCode ();
  }

  /*
   * (non-Javadoc)
   * @see java.lang.Object#equals(java.lang.Object)
   */
  public boolean equals (Object obj)
  {
    // Anything that is not a ManagedObjectBeanImpl, null included, is unequal; otherwise the two
    // identity strings decide.
    if (!(obj instanceof ManagedObjectBeanImpl))
    {
      return false;
    }
    ManagedObjectBeanImpl bean = (ManagedObjectBeanImpl) obj;

    return getHashString ().equals (bean.getHashString ());
  }
}
