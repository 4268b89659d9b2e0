package com.garderen.ext.templating.client.javabean;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.ext.templating.cache.CachingDetail;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.PageUtil;
import com.garderen.ext.templating.util.RenderUtil;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.common.util.StringUtil;
import com.garderen.ext.templating.client.javabean.util.FeatureBean;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A page template of the templating system: the renderer (a URI or menu item) of the pages that
 * use it, with its theme, page layout and caching detail.
 */
public class Template extends ContentComponentContainer
{
  private static final long serialVersionUID = 1L;

  public static final String CONTENT_TYPE_NAME = "VgnExtTemplate";
  public static final String ATTR_URI_OR_MENU_ITEM = "JSPURIVAPMenuItem";
  public static final String ATTR_THEME_ID = "ThemeId";
  public static final String ATTR_PAGE_LAYOUT = "PageLayout";
  public static final String ATTR_LAYOUT_HTML = "layoutHtml";
  public static final String ATTR_TTL = "TTL";
  public static final String ATTR_STALE_PAGE_POLICY = "StalePagePolicy";
  public static final String ATTR_DEFAULT_VCM_CHANNEL = "DefaultVCMChannel";
  public static final String ATTR_TYPE = "Type";
  public static final String ATTR_VAP_SITE_NAME = "VAPSiteName";
  public static final String RELATION_COMPONENTS = "TemplateComponents";
  public static final String ATTR_REGION_NAME = "RegionName";
  public static final String ATTR_CONTENT_COMPONENT_ID = "ContentComponentID";
  public static final String RELATION_REGIONS = "TemplateRegions";
  public static final String ATTR_REGION_ID = "RegionID";

  public static ContentTypeRef getContentTypeRef() throws ApplicationException
  {
    return ScriptedTemplatingObject.contentTypeRef(CONTENT_TYPE_NAME);
  }

  /** Its object type, else the template content type, for a new template too (SiteAssociationHelper takes it from one). */
  public ObjectTypeRef getObjectTypeRef() throws ApplicationException
  {
    ObjectTypeRef ref = super.getObjectTypeRef();
    return ref != null ? ref : getContentTypeRef();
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

  /** The templates rendered by that URI or menu item. */
  public static IPagingList findByURIOrMenuItem(String uriOrMenuItem)
      throws ApplicationException, AuthorizationException, ValidationException
  {
    return findByAttribute(getContentTypeRef(), ATTR_URI_OR_MENU_ITEM, uriOrMenuItem);
  }

  /** The templates among the given ids that exist, in the given order. */
  public static IPagingList findByIds(String[] ids) throws ApplicationException, AuthorizationException, ValidationException
  {
    List<Template> templates = new ArrayList<Template>();
    for (int i = 0; ids != null && i < ids.length; i++)
    {
      Template template = StringUtil.isEmpty(ids[i]) ? null : findById(ids[i]);
      if (template != null)
        templates.add(template);
    }
    return new ArrayPagingList(templates.toArray(new Template[templates.size()]));
  }

  /** The templates that hold the region. */
  public static IPagingList findByRegion(String regionId) throws ApplicationException, ValidationException
  {
    return findByAttribute(getContentTypeRef(), ATTR_REGION_ID, regionId);
  }

  /** The path of the channel a request rendered by this template uses when it names none. */
  public String getDefaultVCMChannelPath() throws ApplicationException
  {
    return (String) getAttributeValue(ATTR_DEFAULT_VCM_CHANNEL);
  }

  /** The template type (see RenderUtil.TEMPLATE_TYPE_*); -1 when it is not set. */
  public int getType() throws ApplicationException
  {
    Object type = getAttributeValue(ATTR_TYPE);
    return (type == null || StringUtil.isEmpty(type.toString())) ? -1 : Integer.parseInt(type.toString().trim());
  }

  public String getTypeString() throws ApplicationException
  {
    return String.valueOf(getType());
  }

  public String getVAPSiteName() throws ApplicationException
  {
    return (String) getAttributeValue(ATTR_VAP_SITE_NAME);
  }

  /** The theme of the template, or null. */
  public Theme getTheme() throws ApplicationException
  {
    String themeId = (String) getAttributeValue(ATTR_THEME_ID);
    return StringUtil.isEmpty(themeId) ? null : (Theme) ContentUtil.getManagedObject(new ManagedObjectVCMRef(themeId));
  }

  /** The page layout of the template, or null. */
  public PageLayout getPageLayout() throws ApplicationException
  {
    String layoutId = (String) getAttributeValue(ATTR_PAGE_LAYOUT);
    return StringUtil.isEmpty(layoutId) ? null : (PageLayout) ContentUtil.getManagedObject(new ManagedObjectVCMRef(layoutId));
  }

  /** The HTML layout of a designed page template, or null. */
  public String getLayoutHtml() throws ApplicationException
  {
    return (String) getAttributeValue(ATTR_LAYOUT_HTML);
  }

  /** A template is shared by sites and belongs to none. */
  public Site getParentSite()
  {
    return null;
  }

  protected String getContentComponentsRelationName()
  {
    return RELATION_COMPONENTS;
  }

  public String getRegionsRelationName()
  {
    return RELATION_REGIONS;
  }

  /** The component id of each template-scoped region, by region name. */
  public HashMap getContentComponents() throws ApplicationException
  {
    HashMap components = new HashMap();
    AttributedObject[] relations = getRelations(RELATION_COMPONENTS);
    for (int i = 0; relations != null && i < relations.length; i++)
    {
      components.put(relations[i].getAttributeValue(ATTR_REGION_NAME), relations[i].getAttributeValue(ATTR_CONTENT_COMPONENT_ID));
    }
    return components;
  }

  /** The regions of the template; ids that no longer resolve are skipped. */
  public List getRegions() throws ApplicationException
  {
    List regions = new ArrayList();
    for (Object regionId : getRegionIds())
    {
      Region region = (Region) ContentUtil.getManagedObject(new ManagedObjectVCMRef((String) regionId));
      if (region != null)
        regions.add(region);
    }
    return regions;
  }

  public List getRegionIds() throws ApplicationException
  {
    List ids = new ArrayList();
    AttributedObject[] relations = getRelations(RELATION_REGIONS);
    for (int i = 0; relations != null && i < relations.length; i++)
    {
      String regionId = (String) relations[i].getAttributeValue(ATTR_REGION_ID);
      if (regionId != null)
        ids.add(regionId);
    }
    return ids;
  }

  public Map getAllRegionComponents() throws ApplicationException
  {
    return PageHelper.getAllRegionComponents(this);
  }

  /** The components of the template by region name: template-scoped ones, then those of its regions. */
  public HashMap<String, List> getAllRegionContentComponents() throws ApplicationException
  {
    HashMap<String, List> all = new HashMap<String, List>();
    Map components = getContentComponents();
    for (Object regionName : components.keySet())
    {
      List ids = new ArrayList();
      ids.add(components.get(regionName));
      all.put((String) regionName, ids);
    }
    for (Object region : getRegions())
    {
      all.put(((Region) region).getName(), ((Region) region).getContentComponents());
    }
    return all;
  }

  public HashMap<String, FeatureBean> getPageFeaturesForFormat(String formatName) throws ApplicationException
  {
    return PageHelper.getPageFeaturesForFormat(this, formatName);
  }

  /**
   * The features of the format that a page rendered with this template gets: those the template
   * enables and that are required or on by default.
   */
  public HashMap<String, FeatureBean> getAllowedFeaturesForPage(String formatName) throws ApplicationException
  {
    return PageHelper.getEnabledFeatures(this, formatName);
  }

  public HashMap<String, FeatureBean> getEnabledActiveFeatures(String formatName) throws ApplicationException
  {
    return PageHelper.getEnabledActiveFeatures(this, formatName);
  }

  /** A template maps no formats; every format of it is the template itself. */
  public Format getFormat(String formatName, boolean considerDefaultTemplate) throws ApplicationException
  {
    return new Format(formatName, getId(), getCachingDetail(), (String) getAttributeValue(ATTR_THEME_ID),
        (String) getAttributeValue(ATTR_PAGE_LAYOUT), null);
  }

  public CachingDetail getCachingDetail(String formatName) throws ApplicationException
  {
    return getCachingDetail();
  }

  /** The refs of every component of the template: template-scoped ones and those of its regions. */
  public List<ManagedObjectVCMRef> getContentComponentRefs() throws ApplicationException
  {
    List<ManagedObjectVCMRef> refs = new ArrayList<ManagedObjectVCMRef>();
    for (List ids : getAllRegionContentComponents().values())
    {
      for (Object id : ids)
      {
        if (id != null)
          refs.add(new ManagedObjectVCMRef((String) id));
      }
    }
    return refs;
  }

  /**
   * Whether the template type suits the delivery type of the application instance: a VAP
   * template (type 1) only on a vap70 delivery, every other type only elsewhere.
   */
  public boolean isValidTemplate(int templateType, String appInstanceName) throws ApplicationException, ValidationException
  {
    boolean isVAPAppInstance = "vap70".equals(SysUtil.getAppInstanceValue(appInstanceName, "delivery.type"));
    return isVAPAppInstance == (templateType == RenderUtil.TEMPLATE_TYPE_VAP);
  }

  /** Drops the template from the shared templates of the site. */
  public void removeSiteAssociations(Site site) throws ApplicationException, AuthorizationException, ValidationException
  {
    try
    {
      Channel channel = SiteAssociationHelper.getSharedTemplatesChannel(site, false);
      if (channel != null)
      {
        removeChannelAssociation(new ChannelRef(channel));
        commit();
      }
    }
    catch (RemoteException e)
    {
      throw SysUtil.getApplicationException(this, e);
    }
  }

  /** Whether a channel page of the site uses the template (or, with isTheme, the theme) of that id. */
  public static boolean hasSitePageAssociations(String id, Site site, boolean isTheme)
      throws ApplicationException, AuthorizationException, ValidationException
  {
    String attribute = isTheme ? Page.ATTR_FORMAT_THEME_ID : Page.ATTR_FORMAT_TEMPLATE_ID;
    for (Object page : findByAttribute(Page.getContentTypeRef(), attribute, id).asList())
    {
      Site pageSite = ((Page) page).getParentSite();
      if (pageSite != null && site != null && pageSite.getId().equals(site.getId()))
        return true;
    }
    return false;
  }

  /** Whether an item page of the site uses the template (or, with isTheme, the theme) of that id. */
  public static boolean hasSiteContentInstancePageAssociations(String id, Site site, boolean isTheme)
      throws ApplicationException, AuthorizationException, ValidationException
  {
    String attribute = isTheme ? ContentInstancePage.ATTR_FORMAT_THEME_ID : ContentInstancePage.ATTR_FORMAT_TEMPLATE_ID;
    for (Object page : findByAttribute(ContentInstancePage.getContentTypeRef(), attribute, id).asList())
    {
      if (site != null && site.getId().getId().equals(((ContentInstancePage) page).getSiteId()))
        return true;
    }
    return false;
  }

  /** The rendering parameters of the template, by name. */
  public Map<String, String> getParameters() throws ApplicationException
  {
    Map<String, String> params = new HashMap<String, String>();
    AttributedObject[] rows = getRelations(ScriptedTemplatingObject.REL_PARAMETERS);
    for (int i = 0; rows != null && i < rows.length; i++)
    {
      params.put((String) rows[i].getAttributeValue(ScriptedTemplatingObject.ATTR_PARAMETER_NAME),
          (String) rows[i].getAttributeValue(ScriptedTemplatingObject.ATTR_PARAMETER_VALUE));
    }
    return params;
  }

  /** The full path of the project new templates are created in, from the template content type. */
  public static String getDefaultProjectPath() throws ApplicationException, ValidationException
  {
    try
    {
      return getContentTypeRef().getContentType().getData().getDefaultFullPath();
    }
    catch (RemoteException e)
    {
      throw SysUtil.getApplicationException(Template.class, e);
    }
  }
}
