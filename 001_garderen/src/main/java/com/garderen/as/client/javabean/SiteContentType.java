package com.garderen.as.client.javabean;

import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.client.common.SiteContentTypeData;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteContentTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.ejb.ISiteContentTypeOps;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.util.MsgObject;

import java.util.Collection;

/**
 * The content types a site uses, with the descriptor types of the site and its channels and
 * their display views. Each site has at most one.
 */
public class SiteContentType extends ExtensibleApplicationObject
{
  public SiteContentType()
  {
    super(new SiteContentTypeData());
  }

  public static SiteContentType newInstance() throws ApplicationException
  {
    return (SiteContentType) ManagedObject.newInstance("SiteContentType");
  }

  /**
   * A site content type has no name in its data; unless one is set it is named by its type, the
   * name it is created by (its stored metadata and object rows need a name).
   */
  public String getName() throws ApplicationException
  {
    String name = super.getName();
    return name != null ? name : "SiteContentType";
  }

  public static ObjectTypeRef getTypeObjectTypeRef()
  {
    return new ObjectTypeRef(AsObjectType.SITECONTENTTYPE_ID);
  }

  public ObjectTypeRef getObjectTypeRef() throws ApplicationException
  {
    ObjectTypeRef ref = super.getObjectTypeRef();
    return ref != null ? ref : getTypeObjectTypeRef();
  }

  public SiteContentTypeData getData()
  {
    return (SiteContentTypeData) getBaseData();
  }

  public void setData(SiteContentTypeData data)
  {
    super.setData(data);
  }

  public ManagedObjectRef getManagedObjectRef() throws ApplicationException
  {
    return id == null ? null : new SiteContentTypeRef(id);
  }

  /**
   * The site content type of the site, or null.
   */
  public static SiteContentType findBySite(SiteRef site) throws ApplicationException, ValidationException
  {
    return getLocalOps().findBySite(site);
  }

  /**
   * The content types the site uses.
   */
  public static Collection getContentTypes(SiteRef site) throws ApplicationException, ValidationException
  {
    return getLocalOps().getContentTypes(site);
  }

  public static Collection getContentTypes(SiteContentType sct) throws ApplicationException, ValidationException
  {
    return getLocalOps().getContentTypes(sct);
  }

  protected Class getLogicInterface()
  {
    return ISiteContentTypeOps.class;
  }

  private static ISiteContentTypeOps getLocalOps() throws ApplicationException
  {
    try
    {
      return (ISiteContentTypeOps) OpsFactory.create(ISiteContentTypeOps.class);
    }
    catch (ApplicationException e)
    {
      MsgObject mo = ClientJavaBeanMsg.getMsgObject("10");
      throw ApplicationException.getOne(SiteContentType.class, mo, e);
    }
  }
}
