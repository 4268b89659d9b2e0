package com.garderen.ext.templating.client.javabean;

import com.garderen.as.client.common.ContentInstanceDBQuery;
import com.garderen.as.client.common.ContentInstanceWhereClause;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.SiteContentTypeAssocData;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.SiteContentType;
import com.garderen.as.server.event.AsPostPersistenceEvent;
import com.garderen.as.server.event.AsPrePersistenceEvent;
import com.garderen.ext.templating.cache.CachingDetail;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.util.StringQueryOp;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * The formats of one content type in one site: for each format name the template (and caching
 * detail) used to render the items of that content type in that site.
 */
public class SiteCTFormatMap extends VgnExtTemplatingObject implements VgnExtTemplatingBusinessObject
{
  private static final long serialVersionUID = 1L;

  public static final String CONTENT_TYPE_NAME = "VgnExtSiteCTFormatMap";
  public static final String ATTR_SITE_CT_ID = "SiteCTID";
  public static final String ATTR_SITE_ID = "SiteID";
  public static final String ATTR_CONTENT_TYPE_ID = "ContentTypeID";
  public static final String RELATION_FORMATS = "SiteContentTypeFormats";
  public static final String ATTR_FORMAT_NAME = "FormatName";
  public static final String ATTR_FORMAT_TEMPLATE_ID = "TemplateID";
  public static final String ATTR_TTL = "TTL";
  public static final String ATTR_STALE_PAGE_POLICY = "StalePagePolicy";

  public static ContentTypeRef getContentTypeRef() throws ApplicationException
  {
    return ScriptedTemplatingObject.contentTypeRef(CONTENT_TYPE_NAME);
  }

  /** A new, uncommitted map for the site content type association with the given id. */
  public static SiteCTFormatMap create(String siteCTAssocId) throws ApplicationException
  {
    try
    {
      SiteCTFormatMap map = (SiteCTFormatMap) getContentTypeRef().getContentType().newInstance();
      map.setAttributeValue(ATTR_SITE_CT_ID, siteCTAssocId);
      return map;
    }
    catch (RemoteException e)
    {
      throw SysUtil.getApplicationException(SiteCTFormatMap.class, e);
    }
  }

  public static IPagingList findBySiteId(String siteId) throws ApplicationException, ValidationException
  {
    return findByAttribute(getContentTypeRef(), ATTR_SITE_ID, siteId);
  }

  /** The map of the content type in the site, or null. */
  public static SiteCTFormatMap findSiteCTFormatMapBySiteCT(String siteId, String contentTypeId)
      throws ApplicationException
  {
    try
    {
      // a type that is not installed has no maps (a delivery stage gets the type with a published map)
      if (ContentType.findByName(CONTENT_TYPE_NAME) == null)
        return null;
      ContentInstanceDBQuery query = new ContentInstanceDBQuery(getContentTypeRef());
      ContentInstanceWhereClause wc = new ContentInstanceWhereClause();
      wc.checkAttribute(ATTR_SITE_ID, StringQueryOp.EQUAL, siteId);
      wc.checkAttribute(ATTR_CONTENT_TYPE_ID, StringQueryOp.EQUAL, contentTypeId);
      query.setWhereClause(wc);
      IPagingList results = QueryManager.execute(query);
      return results.size() > 0 ? (SiteCTFormatMap) results.get(0) : null;
    }
    catch (ValidationException e)
    {
      throw SysUtil.getApplicationException(SiteCTFormatMap.class, e);
    }
  }

  /** The maps that use the template for some format, loading only the top relation. */
  public static IPagingList findReadOnlyObjectsByTemplate(String templateId)
      throws ApplicationException, AuthorizationException, ValidationException
  {
    return QueryManager.execute(templateQuery(templateId), new RequestParameters(true));
  }

  /** The maps that use the template for some format, fully loaded (getSiteId, getParentSite). */
  public static IPagingList findByTemplateIdWithSite(String templateId)
      throws ApplicationException, AuthorizationException, ValidationException
  {
    return QueryManager.execute(templateQuery(templateId));
  }

  private static ContentInstanceDBQuery templateQuery(String templateId) throws ApplicationException
  {
    ContentInstanceDBQuery query = new ContentInstanceDBQuery(getContentTypeRef());
    ContentInstanceWhereClause wc = new ContentInstanceWhereClause();
    wc.checkAttribute(ATTR_FORMAT_TEMPLATE_ID, StringQueryOp.EQUAL, templateId);
    query.setWhereClause(wc);
    return query;
  }

  /** The template of the format (or of the site default format) for the content type in the site, or null. */
  public static Template findTemplateBySiteCTFormat(String siteId, String contentTypeId, String formatName)
      throws ApplicationException, ValidationException
  {
    SiteCTFormatMap map = findSiteCTFormatMapBySiteCT(siteId, contentTypeId);
    String templateId = (map == null) ? null : map.getTemplateIdForFormat(formatName);
    try
    {
      return (templateId == null) ? null : Template.findById(templateId);
    }
    catch (AuthorizationException e)
    {
      throw SysUtil.getApplicationException(SiteCTFormatMap.class, e);
    }
  }

  public String getSiteId() throws ApplicationException
  {
    return (String) getAttributeValue(ATTR_SITE_ID);
  }

  public String getContentTypeId() throws ApplicationException
  {
    return (String) getAttributeValue(ATTR_CONTENT_TYPE_ID);
  }

  public Site getParentSite() throws ApplicationException
  {
    try
    {
      return new SiteRef(getSiteId()).getSite();
    }
    catch (RemoteException e)
    {
      throw SysUtil.getApplicationException(this, e);
    }
  }

  public Format[] getFormats() throws ApplicationException
  {
    List<Format> formats = new ArrayList<Format>();
    AttributedObject[] relations = getRelations(RELATION_FORMATS);
    for (int i = 0; relations != null && i < relations.length; i++)
    {
      String formatName = (String) relations[i].getAttributeValue(ATTR_FORMAT_NAME);
      if (formatName != null)
      {
        formats.add(new Format(formatName, (String) relations[i].getAttributeValue(ATTR_FORMAT_TEMPLATE_ID),
            cachingDetail(relations[i]), null, null, null));
      }
    }
    return formats.toArray(new Format[formats.size()]);
  }

  public List getFormatsAsList() throws ApplicationException
  {
    return new ArrayList(Arrays.asList(getFormats()));
  }

  /** The format of that name, or null. */
  public Format getFormat(String formatName) throws ApplicationException
  {
    Format[] formats = getFormats();
    for (int i = 0; i < formats.length; i++)
    {
      if (formats[i].getName().equals(formatName))
      {
        return formats[i];
      }
    }
    return null;
  }

  /** The template id of the format, else of the site default format; null if neither is mapped. */
  public String getTemplateIdForFormat(String formatName) throws ApplicationException
  {
    Format format = getFormat(formatName);
    if (format == null)
    {
      format = getFormat(ContentUtil.getSiteDefaultFormatForMO(this));
    }
    return (format == null) ? null : format.getTemplateId();
  }

  /** The template id of exactly that format, or null. */
  public String getTemplateIdForSpecifiedFormat(String formatName) throws ApplicationException
  {
    Format format = getFormat(formatName);
    return (format == null) ? null : format.getTemplateId();
  }

  /** The caching detail of the format, or null if the format is not mapped or has no TTL. */
  public CachingDetail getCachingDetail(String formatName) throws ApplicationException
  {
    Format format = getFormat(formatName);
    return (format == null) ? null : format.getCachingDetail();
  }

  private static CachingDetail cachingDetail(AttributedObject relation) throws ApplicationException
  {
    String ttl = (String) relation.getAttributeValue(ATTR_TTL);
    if (ttl == null)
    {
      return null;
    }
    CachingDetail cachingDetail = new CachingDetail();
    cachingDetail.setTtl(CachingDetail.TTL.createFromXML(ttl));
    cachingDetail.setStalePageReturnPolicy((String) relation.getAttributeValue(ATTR_STALE_PAGE_POLICY));
    return cachingDetail;
  }

  /** The templating channel is being deleted: every format map goes with it. */
  public static void handleExtTemplatingChannelPreDelete(AsPrePersistenceEvent ppe)
      throws ApplicationException, AuthorizationException, ValidationException
  {
    for (Iterator it = QueryManager.execute(new ContentInstanceDBQuery(getContentTypeRef())).asList().iterator(); it.hasNext();)
    {
      SiteCTFormatMap map = (SiteCTFormatMap) it.next();
      ContentUtil.expireSiteCTFormatMapCacheKey(map.getSiteId(), map.getContentTypeId());
      map.remove();
    }
  }

  /** The content types of a site changed: the maps of the content types no longer associated are removed. */
  public static void handleSiteContentTypePostUpdate(AsPostPersistenceEvent ppe)
      throws ApplicationException, AuthorizationException, ValidationException
  {
    SiteContentType sct = (SiteContentType) ppe.getManagedObject();
    Set<String> contentTypeIds = new HashSet<String>();
    SiteContentTypeAssocData[] assocs = sct.getData().getContentTypeAssocs();
    for (int i = 0; assocs != null && i < assocs.length; i++)
    {
      contentTypeIds.add(assocs[i].getContentTypeId().getId());
    }
    String siteId = sct.getData().getSiteId().getId();
    for (Iterator it = findBySiteId(siteId).asList().iterator(); it.hasNext();)
    {
      SiteCTFormatMap map = (SiteCTFormatMap) it.next();
      if (!contentTypeIds.contains(map.getContentTypeId()))
      {
        ContentUtil.expireSiteCTFormatMapCacheKey(siteId, map.getContentTypeId());
        map.remove();
      }
    }
  }
}
