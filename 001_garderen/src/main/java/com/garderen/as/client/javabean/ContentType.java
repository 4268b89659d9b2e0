package com.garderen.as.client.javabean;

import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.client.common.ContentTypeData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.ejb.IContentTypeOps;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.util.MsgObject;

/**
 * An object type whose instances are content instances: the relations (tables) and attributes
 * of the content, and how it is edited and published.
 */
public class ContentType extends ObjectType
{
  public ContentType()
  {
    super(new ContentTypeData());
  }

  public static ObjectTypeRef getTypeObjectTypeRef()
  {
    return new ObjectTypeRef(AsObjectType.CONTENTTYPE_ID);
  }

  public ObjectTypeRef getObjectTypeRef() throws ApplicationException
  {
    ObjectTypeRef ref = super.getObjectTypeRef();
    return ref == null || ref.equals(ObjectType.getTypeObjectTypeRef()) ? getTypeObjectTypeRef() : ref;
  }

  public ContentTypeData getData()
  {
    return (ContentTypeData) getBaseData();
  }

  public void setData(ContentTypeData data)
  {
    super.setData(data);
  }

  ObjectTypeRef asObjectTypeRef()
  {
    return getId() == null ? null : new ContentTypeRef(getId());
  }

  public ManagedObjectRef getManagedObjectRef() throws ApplicationException
  {
    return asObjectTypeRef();
  }

  public static ContentType findByName(String name) throws ApplicationException, ValidationException
  {
    return (ContentType) getLocalOps().findByName(name);
  }

  public static ContentType findById(ContentTypeRef ref) throws ApplicationException, ValidationException
  {
    return (ContentType) getLocalOps().findById(ref);
  }

  public static ContentType findByContentManagementId(ManagedObjectVCMRef cmid) throws ApplicationException, ValidationException
  {
    return (ContentType) getLocalOps().findByContentManagementId(cmid);
  }

  public static ContentType findByContentManagementId(ManagedObjectVCMRef cmid, RequestParameters rp)
    throws ApplicationException, ValidationException
  {
    return (ContentType) getLocalOps().findByContentManagementId(cmid, rp);
  }

  public static IPagingList findAll() throws ApplicationException
  {
    return findAll(null);
  }

  public static IPagingList findAll(RequestParameters rp) throws ApplicationException
  {
    try
    {
      return getLocalOps().findAll(rp);
    }
    catch (ValidationException e)
    {
      throw ApplicationException.getOne(ContentType.class, e);
    }
  }

  public static void clearCache() throws ApplicationException
  {
    getLocalOps().clearCache();
  }

  protected Class getLogicInterface()
  {
    return IContentTypeOps.class;
  }

  private static IContentTypeOps getLocalOps() throws ApplicationException
  {
    try
    {
      return (IContentTypeOps) OpsFactory.create(IContentTypeOps.class);
    }
    catch (ApplicationException e)
    {
      MsgObject mo = ClientJavaBeanMsg.getMsgObject("10");
      throw ApplicationException.getOne(ContentType.class, mo, e);
    }
  }
}
