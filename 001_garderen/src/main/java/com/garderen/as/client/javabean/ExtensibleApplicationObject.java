package com.garderen.as.client.javabean;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.ApplicationObjectData;
import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ExtensibleApplicationObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.ejb.IExtensibleApplicationObjectOps;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

/**
 * An extensible object whose state is an application data object with its own application id
 * (sites, channels, object types, ...).
 */
public abstract class ExtensibleApplicationObject extends ExtensibleObject
{
  /** The application id; null while the object was never saved. */
  protected AppObjectId id;

  protected ExtensibleApplicationObject(ApplicationObjectData data)
  {
    super(data);
  }

  public static ExtensibleApplicationObject findByContentManagementId(ManagedObjectVCMRef cmid)
    throws ApplicationException, ValidationException
  {
    return (ExtensibleApplicationObject) ManagedObject.findByContentManagementId(cmid);
  }

  public static ExtensibleApplicationObject findById(ExtensibleApplicationObjectRef ref, RequestParameters rp)
    throws ApplicationException, ValidationException
  {
    return (ExtensibleApplicationObject) ManagedObject.findById(ref, rp);
  }

  public ApplicationObjectData getBaseData()
  {
    return (ApplicationObjectData) super.getBaseData();
  }

  public AppObjectId getId()
  {
    return id;
  }

  void setId(AppObjectId id)
  {
    this.id = id;
    getBaseData().setId(id);
  }

  public boolean isNew()
  {
    return id == null;
  }

  /**
   * A loaded object takes its application id from its data object, where the queries put it.
   */
  public void init() throws ApplicationException
  {
    id = getBaseData().getId();
    super.init();
  }

  /**
   * A single key holding the application id; null while the object is new.
   */
  public AttributeData[] getPrimaryKeys() throws ApplicationException
  {
    if (id == null)
    {
      return null;
    }
    return new AttributeData[] { new AttributeData((AppObjectId) null, id.getId(), getObjectTypeRef()) };
  }

  public ManagedObjectRef getManagedObjectRef() throws ApplicationException
  {
    if (id == null)
    {
      return null;
    }
    return new ExtensibleApplicationObjectRef(getObjectTypeRef(), id);
  }

  protected void refresh(ManagedObject saved) throws ApplicationException, AuthorizationException, ValidationException
  {
    super.refresh(saved);
    if (saved instanceof ExtensibleApplicationObject)
    {
      id = ((ExtensibleApplicationObject) saved).id;
    }
  }

  protected Class getLogicInterface()
  {
    return IExtensibleApplicationObjectOps.class;
  }
}
