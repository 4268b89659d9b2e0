package com.garderen.ext.templating.client.javabean;

import com.garderen.as.client.common.ContentInstanceDBQuery;
import com.garderen.as.client.common.ContentInstanceWhereClause;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.server.event.AsPrePersistenceEvent;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.util.StringQueryOp;

/**
 * The page of an external item (an item of an external content connection) in a site: the
 * formats of the item mapped to templates, and the regions of the page.
 */
public class ExternalItemPage extends AbstractItemPage
{
  private static final long serialVersionUID = 1L;

  public static final String CONTENT_TYPE_NAME = "VgnExtExternalItemPage";
  public static final String ATTR_EIPAGE_ID = "EIPageID";
  public static final String ATTR_ITEM_ID = "ExternalItemId";
  public static final String ATTR_EXTERNAL_CONTENT_CONNECTION_ID = "externalContentConnectionId";
  public static final String ATTR_FORMAT_TEMPLATE_ID = "TemplateID";
  public static final String ATTR_REGION_ID = "RegionID";
  public static String ATTR_SAVED_FEATURE = "SavedFeature";

  public static ContentTypeRef getContentTypeRef() throws ApplicationException
  {
    return ScriptedTemplatingObject.contentTypeRef(CONTENT_TYPE_NAME);
  }

  public String getId() throws ApplicationException
  {
    return (String) getAttributeValue(ATTR_EIPAGE_ID);
  }

  public String getItemId() throws ApplicationException
  {
    return (String) getAttributeValue(ATTR_ITEM_ID);
  }

  public String getExternalContentConnectionId() throws ApplicationException
  {
    return (String) getAttributeValue(ATTR_EXTERNAL_CONTENT_CONNECTION_ID);
  }

  /**
   * The template of the format: the page's own, else the one the external content connection
   * maps the item's type and the format to.
   */
  public Template getTemplate(Site site, String formatName) throws ApplicationException, ValidationException
  {
    ManagedObject ecc = ContentUtil.getManagedObject(new ManagedObjectVCMRef(getExternalContentConnectionId()));
    if (!(ecc instanceof ExternalContentConnection))
      return getTemplateForFormat(formatName);
    return ContentUtil.getTemplateForECCByTypeAndFormat((ExternalContentConnection) ecc, site.getId().getId(),
        getItemId(), formatName);
  }

  private static IPagingList find(String attributeName, Object value, boolean topOnly)
      throws ApplicationException, ValidationException
  {
    ContentInstanceDBQuery query = new ContentInstanceDBQuery(getContentTypeRef());
    ContentInstanceWhereClause wc = new ContentInstanceWhereClause();
    wc.checkAttribute(attributeName, StringQueryOp.EQUAL, value);
    query.setWhereClause(wc);
    return topOnly ? QueryManager.execute(query, new RequestParameters(true)) : QueryManager.execute(query);
  }

  public static IPagingList findBySiteId(String siteId) throws ApplicationException, AuthorizationException, ValidationException
  {
    return find(ATTR_SITE_ID, siteId, false);
  }

  /** The page of the external item in the site, or null. */
  public static ExternalItemPage findBySiteAndExternalItemId(String siteId, String externalItemId)
      throws ApplicationException, AuthorizationException, ValidationException
  {
    for (Object page : find(ATTR_ITEM_ID, externalItemId, false).asList())
    {
      if (siteId != null && siteId.equals(((ExternalItemPage) page).getSiteId()))
        return (ExternalItemPage) page;
    }
    return null;
  }

  public static IPagingList findByRegion(String regionId) throws ApplicationException, ValidationException
  {
    return find(ATTR_REGION_ID, new ManagedObjectVCMRef(regionId), true);
  }

  public static IPagingList findReadOnlyObjectsByTemplate(String templateId)
      throws ApplicationException, AuthorizationException, ValidationException
  {
    return find(ATTR_FORMAT_TEMPLATE_ID, templateId, true);
  }

  /** A site being deleted takes the pages of external items in it with it. */
  public static void handleSitePreDelete(AsPrePersistenceEvent ppe)
      throws ApplicationException, AuthorizationException, ValidationException
  {
    String siteId = ((Site) ppe.getManagedObject()).getId().getId();
    for (Object page : findBySiteId(siteId).asList())
    {
      ContentUtil.expireFromCache(ContentUtil.getEIPageCacheKey(siteId, ((ExternalItemPage) page).getItemId()));
      ((ExternalItemPage) page).remove();
    }
  }
}
