package com.garderen.ext.templating.client.javabean;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.ext.templating.cache.CachingDetail;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.PageUtil;
import com.garderen.ext.templating.util.SysUtil;
import java.rmi.RemoteException;

/**
 * A page template of the templating system: the renderer (a URI or menu item) of the pages that
 * use it, with its theme, page layout and caching detail.
 */
public class Template extends VgnExtTemplatingObject
{
  private static final long serialVersionUID = 1L;

  public static final String CONTENT_TYPE_NAME = "VgnExtTemplate";
  public static final String ATTR_URI_OR_MENU_ITEM = "JSPURIVAPMenuItem";
  public static final String ATTR_THEME_ID = "ThemeId";
  public static final String ATTR_PAGE_LAYOUT = "PageLayout";
  public static final String ATTR_TTL = "TTL";
  public static final String ATTR_STALE_PAGE_POLICY = "StalePagePolicy";

  public static ContentTypeRef getContentTypeRef() throws ApplicationException
  {
    return ScriptedTemplatingObject.contentTypeRef(CONTENT_TYPE_NAME);
  }

  /** The template whose id (the key of the template content type) is given, or null. */
  public static Template findById(String id)
      throws ApplicationException, AuthorizationException, ValidationException
  {
    return (Template) ContentUtil.getManagedObject(PageUtil.buildManagedObjectRef(CONTENT_TYPE_NAME, id));
  }

  /** The value of the key attribute of the template content type. */
  public String getId() throws ApplicationException
  {
    try
    {
      AttributeDefinitionData[] keys =
          getContentTypeRef().getContentType().getData().getTopRelation().getKeyAttributeDefinitions();
      return (String) getAttributeValue(keys[0].getName());
    }
    catch (RemoteException e)
    {
      throw SysUtil.getApplicationException(this, e);
    }
  }

  /** The JSP URI or menu item that renders the pages using this template. */
  public String getURIOrMenuItem() throws ApplicationException
  {
    return (String) getAttributeValue(ATTR_URI_OR_MENU_ITEM);
  }

  /** The caching detail of the template, or null when it has no TTL. */
  public CachingDetail getCachingDetail() throws ApplicationException
  {
    String ttl = (String) getAttributeValue(ATTR_TTL);
    if (ttl == null)
    {
      return null;
    }
    CachingDetail cachingDetail = new CachingDetail();
    cachingDetail.setTtl(CachingDetail.TTL.createFromXML(ttl));
    cachingDetail.setStalePageReturnPolicy((String) getAttributeValue(ATTR_STALE_PAGE_POLICY));
    return cachingDetail;
  }
}
