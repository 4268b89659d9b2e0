package com.garderen.ext.templating.client.javabean;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.common.ContentRelationInstance;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ClientJavaBeanMsg;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.common.util.StringUtil;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.SysUtil;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import com.garderen.ext.templating.cache.CachingDetail;
import com.garderen.ext.templating.client.javabean.util.FeatureBean;
import java.util.HashMap;
import com.garderen.ext.templating.util.RequestContext;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the templating objects that hold content components in regions and map formats to
 * templates (pages of channels and of content items). PageHelper does the shared work on them.
 */
public abstract class ContentComponentContainer extends VgnExtTemplatingObject
{
  private static final long serialVersionUID = 1L;

  public static final String RELATION_PAGE_REGIONS = "PageRegions";
  public static final String RELATION_REGION_RESPONSIVE_OPTIONS = "RegionResponsiveOptionAssoc";
  public static final String ATTR_RESPONSIVE_OPTIONS = "options";
  public static final String ATTR_RESPONSIVE_OPTIONS_ID = "optionId";
  public static final String ATTR_RESPONSIVE_OPTIONS_SITE_ID = "optionSiteId";

  /** The id of the channel or content item the container belongs to. */
  public abstract String getId() throws ApplicationException;

  public abstract Site getParentSite() throws ApplicationException, AuthorizationException, ValidationException;

  public abstract HashMap getContentComponents() throws ApplicationException;

  public abstract List getRegions() throws ApplicationException;

  public abstract List getRegionIds() throws ApplicationException;

  public abstract Map getAllRegionComponents() throws ApplicationException;

  public abstract HashMap<String, List> getAllRegionContentComponents() throws ApplicationException;

  /** The configured component refs of each region, by region name. */
  public Map<String, List<ManagedObjectVCMRef>> getAllRegionContentComponents(boolean includeTranslations)
      throws ApplicationException
  {
    return PageHelper.getAllRegionComponents(this, includeTranslations);
  }

  public abstract HashMap<String, FeatureBean> getPageFeaturesForFormat(String formatName) throws ApplicationException;

  public abstract HashMap<String, FeatureBean> getEnabledActiveFeatures(String formatName) throws ApplicationException;

  public abstract Format getFormat(String formatName, boolean considerDefaultTemplate) throws ApplicationException;

  public abstract CachingDetail getCachingDetail(String formatName) throws ApplicationException;

  protected abstract String getContentComponentsRelationName();

  /** The name of the relation holding the container's regions. */
  public String getRegionsRelationName()
  {
    return RELATION_PAGE_REGIONS;
  }

  /** The regions of the container by region name, in stored order. */
  public Map<String, Region> getAllRegions() throws ApplicationException
  {
    Map<String, Region> regions = new LinkedHashMap<String, Region>();
    for (Object region : getRegions())
    {
      regions.put(((Region) region).getName(), (Region) region);
    }
    return regions;
  }

  /** Every format of the container, in stored order. */
  public Format[] getFormats() throws ApplicationException
  {
    List formats = PageHelper.getAllFormats(this);
    return (Format[]) formats.toArray(new Format[formats.size()]);
  }

  /** The name of the relation holding the responsive options of the container's regions. */
  public String getRegionResponsiveOptionsRelationName()
  {
    return RELATION_REGION_RESPONSIVE_OPTIONS;
  }

  public String getResponsiveOptionIdAttributeName()
  {
    return ATTR_RESPONSIVE_OPTIONS_ID;
  }

  public String getResponsiveOptionSiteIdAttributeName()
  {
    return ATTR_RESPONSIVE_OPTIONS_SITE_ID;
  }

  public String getResponsiveOptionOptionsAttributeName()
  {
    return ATTR_RESPONSIVE_OPTIONS;
  }

  /** Sets the responsive options of the region for the site. */
  public void setResponsiveOptionsForRegion(String regionId, String siteId,
      List<ContainerRegionResponsiveOptions> responsiveOptionsList) throws ApplicationException, ValidationException
  {
    PageHelper.setResponsiveOptionsForRegion(this, regionId, siteId, responsiveOptionsList);
  }

  /** The regions of the container by region name, in stored order. */
  public Map<String, Region> getRegionsAsMap() throws ApplicationException
  {
    return getAllRegions();
  }

  /** The content type of the container's own kind (page, item page or template). */
  public static ContentTypeRef getContentTypeRef(ContentComponentContainer ccc) throws ApplicationException
  {
    return (ContentTypeRef) ccc.getObjectTypeRef();
  }

  /** Stores the responsive options of the site on the region relation of the container. */
  public void setResponsiveOptionsForContainerRegion(AttributedObject regionRelation,
      List<ContainerRegionResponsiveOptions> responsiveOptionsList, String siteId) throws ApplicationException, ValidationException
  {
    List<AttributedObject> kept = new ArrayList<AttributedObject>();
    AttributedObject[] existing = regionRelation.getRelations(getRegionResponsiveOptionsRelationName());
    for (int i = 0; existing != null && i < existing.length; i++)
    {
      if (siteId == null || !siteId.equals(existing[i].getAttributeValue(getResponsiveOptionSiteIdAttributeName())))
        kept.add(existing[i]);
    }
    for (ContainerRegionResponsiveOptions options : responsiveOptionsList)
    {
      ContentRelationInstance row = new ContentRelationInstance(getObjectTypeRef());
      row.setAttributeValue(getResponsiveOptionIdAttributeName(), options.getOptionId());
      row.setAttributeValue(getResponsiveOptionSiteIdAttributeName(), siteId);
      kept.add(row);
    }
    regionRelation.setRelations(getRegionResponsiveOptionsRelationName(), kept.toArray(new AttributedObject[kept.size()]));
  }

  /**
   * The channel of the site under its application assets that holds the templating objects
   * associated with the site (named VgnExtTemplating), or null when it does not exist and is not
   * to be created. When asked, the site is also made to accept the templating content types.
   */
  public Channel getAssociationsChannel(Site site, boolean createIfNecessary, boolean associateContentTypes)
      throws ApplicationException, AuthorizationException, ValidationException
  {
    if (site == null)
      return null;
    try
    {
      Channel channel = SiteAssociationHelper.getChannelFromDB(site.getApplicationAssetsChannel(), site,
          "VgnExtTemplating", createIfNecessary);
      if (channel != null && associateContentTypes)
        SiteAssociationHelper.addContentTypeAssociations(SiteAssociationHelper.getCPSContentTypeAssociations(), site);
      return channel;
    }
    catch (RemoteException e)
    {
      throw SysUtil.getApplicationException(this, e);
    }
  }

  public Channel getAssociationsChannel(boolean createIfNecessary, boolean associateContentTypes)
      throws ApplicationException, AuthorizationException, ValidationException
  {
    return getAssociationsChannel(getParentSite(), createIfNecessary, associateContentTypes);
  }

  /** Makes the container's site accept the given content types. */
  protected void addContentTypeAssociations(HashSet contentTypeIds)
      throws ApplicationException, AuthorizationException, ValidationException
  {
    SiteAssociationHelper.addContentTypeAssociations(contentTypeIds, getParentSite());
  }

  /** Every format the container maps must be a registered presentation format. */
  protected void validateFormat() throws ApplicationException, ValidationException
  {
    for (Object o : PageHelper.getAllFormats(this))
    {
      String formatName = ((Format) o).getName();
      if (ContentUtil.getPresentationFormatByName(formatName) == null)
        throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this,
            ClientJavaBeanMsg.getMsgObject(ClientJavaBeanMsg.ERR_INVALID_REF, formatName));
    }
  }

  /** The themes the container's formats use. */
  public List getThemes() throws ApplicationException
  {
    List themes = new ArrayList();
    for (Object o : PageHelper.getAllFormats(this))
    {
      String themeId = ((Format) o).getThemeId();
      ManagedObject theme = StringUtil.isEmpty(themeId) ? null : ContentUtil.getManagedObject(new ManagedObjectVCMRef(themeId));
      if (theme instanceof Theme && !themes.contains(theme))
        themes.add(theme);
    }
    return themes;
  }

  /** Drops the theme from the shared themes of the site. */
  protected void removeSiteAssociationsForThemes(Theme theme, Site site)
      throws ApplicationException, AuthorizationException, ValidationException
  {
    try
    {
      Channel channel = SiteAssociationHelper.getSharedThemesChannel(site, false);
      if (theme != null && channel != null)
      {
        theme.removeChannelAssociation(new ChannelRef(channel));
        theme.commit();
      }
    }
    catch (RemoteException e)
    {
      throw SysUtil.getApplicationException(this, e);
    }
  }

  /**
   * Associates with the named site the layout of the region and, when asked, the content
   * components in it.
   */
  protected void addRegionAssociations(Region region, boolean includeComponents, String siteName)
      throws ApplicationException, AuthorizationException, ValidationException
  {
    Site site = ContentUtil.getSiteByName(siteName);
    if (site == null || region == null)
      return;
    RegionLayout layout = region.getSelectedLayout();
    if (layout != null)
    {
      HashSet layoutIds = new HashSet();
      layoutIds.add(layout.getContentManagementId().getId());
      SiteAssociationHelper.associateRegionLayoutsToSite(site, layoutIds);
    }
    if (includeComponents)
      SiteAssociationHelper.associateComponentsToSite(site, new HashSet(region.getContentComponents()));
  }

  /**
   * What a site needs for the containers to render in it: their templates with theme and page
   * layout, their regions with layouts, and their content components with the content types.
   */
  public static SiteAssociations getRequiredAssociations(List containers) throws ApplicationException
  {
    SiteAssociations assocs = new SiteAssociations();
    for (Iterator it = containers.iterator(); it.hasNext();)
    {
      ContentComponentContainer ccc = (ContentComponentContainer) it.next();
      if (ccc instanceof Template)
      {
        Template template = (Template) ccc;
        assocs.getTemplates().add(template.getContentManagementId().getId());
        if (template.getTheme() != null)
          assocs.getThemes().add(template.getTheme().getContentManagementId().getId());
        if (template.getPageLayout() != null)
          assocs.getPageLayouts().add(template.getPageLayout().getContentManagementId().getId());
      }
      for (Object region : ccc.getRegions())
      {
        assocs.getRegions().add(((Region) region).getContentManagementId().getId());
        RegionLayout layout = ((Region) region).getSelectedLayout();
        if (layout != null)
          assocs.getRegionLayouts().add(layout.getContentManagementId().getId());
      }
      for (List ids : ccc.getAllRegionContentComponents().values())
      {
        for (Object id : ids)
        {
          ManagedObject component = (id == null) ? null : ContentUtil.getManagedObject(new ManagedObjectVCMRef((String) id));
          if (component != null)
          {
            assocs.getComponents().add((String) id);
            assocs.getContentTypeAssociations().add(component.getObjectTypeRef().getId());
          }
        }
      }
    }
    return assocs;
  }

  public List getFormatsAsList() throws ApplicationException
  {
    return PageHelper.getAllFormats(this);
  }

  /** The theme set for the format (or the site default format), or null. */
  public Theme getTheme(String formatName) throws ApplicationException
  {
    Format format = getFormat(formatName, true);
    ManagedObject theme = (format == null || StringUtil.isEmpty(format.getThemeId())) ? null
        : ContentUtil.getManagedObject(new ManagedObjectVCMRef(format.getThemeId()));
    return (theme instanceof Theme) ? (Theme) theme : null;
  }

  /** The page layout set for the format (or the site default format), or null. */
  public PageLayout getPageLayout(String formatName) throws ApplicationException
  {
    Format format = getFormat(formatName, true);
    ManagedObject layout = (format == null || StringUtil.isEmpty(format.getPageLayoutId())) ? null
        : ContentUtil.getManagedObject(new ManagedObjectVCMRef(format.getPageLayoutId()));
    return (layout instanceof PageLayout) ? (PageLayout) layout : null;
  }

  /** The template of the format (or of the site default format), or null. */
  public Template getTemplateForFormat(String formatName) throws ApplicationException
  {
    Format format = getFormat(formatName, true);
    if (format == null || StringUtil.isEmpty(format.getTemplateId()))
      return null;
    try
    {
      return Template.findById(format.getTemplateId());
    }
    catch (AuthorizationException e)
    {
      throw SysUtil.getApplicationException(this, e);
    }
    catch (ValidationException e)
    {
      throw SysUtil.getApplicationException(this, e);
    }
  }

  /** The attribute of a region row holding the row's own id. */
  protected String getContainerRegionIdAttributeName()
  {
    return "PageRegionID";
  }

  /** The container's row for the region, or null. */
  public ContainerRegion getContainerRegion(String regionId) throws ApplicationException
  {
    AttributedObject[] rows = getRelations(getRegionsRelationName());
    for (int i = 0; rows != null && i < rows.length; i++)
    {
      if (regionId != null && regionId.equals(rows[i].getAttributeValue("RegionID")))
      {
        Object sequence = rows[i].getAttributeValue("sequenceId");
        return new ContainerRegion((String) rows[i].getAttributeValue(getContainerRegionIdAttributeName()),
            getContentManagementId().getId(), regionId, sequence == null ? 0 : Integer.parseInt(sequence.toString()));
      }
    }
    return null;
  }

  /** The ids of the responsive options the site set on the region of the container. */
  public List<String> getResponsiveOptionsIdsForRegion(String regionId, String siteId) throws ApplicationException
  {
    List<String> ids = new ArrayList<String>();
    AttributedObject[] rows = getRelations(getRegionsRelationName());
    for (int i = 0; rows != null && i < rows.length; i++)
    {
      if (regionId == null || !regionId.equals(rows[i].getAttributeValue("RegionID")))
        continue;
      AttributedObject[] options = rows[i].getRelations(getRegionResponsiveOptionsRelationName());
      for (int j = 0; options != null && j < options.length; j++)
      {
        if (siteId != null && siteId.equals(options[j].getAttributeValue(getResponsiveOptionSiteIdAttributeName())))
          ids.add((String) options[j].getAttributeValue(getResponsiveOptionIdAttributeName()));
      }
    }
    return ids;
  }

  /**
   * The values of the site's region responsive options that the site set on the container's
   * region; empty without a site or region.
   */
  public List<ResponsiveOptions.ResponsiveOptionsValue> getResponsiveOptionsValues(Site site, ContainerRegion containerRegion)
      throws ApplicationException
  {
    if (site == null || containerRegion == null)
      return new ArrayList<ResponsiveOptions.ResponsiveOptionsValue>();
    List<String> ids = getResponsiveOptionsIdsForRegion(containerRegion.getRegionId(), site.getContentManagementId().getId());
    return ResponsiveOptions.getResponsiveOptionsValues(site.getData().getRegionResponsiveOptions(), ids);
  }

  /**
   * The site's region responsive options the request's site set on each region of the container,
   * by region id and group.
   */
  public Map<String, Map<ResponsiveOptions.ResponsiveOptionsGroup, List<ResponsiveOptions.ResponsiveOptionsValue>>> getResponsiveOptionsGroupValuesMap(
      RequestContext rc, ContentComponentContainer container) throws ApplicationException
  {
    Map<String, Map<ResponsiveOptions.ResponsiveOptionsGroup, List<ResponsiveOptions.ResponsiveOptionsValue>>> map =
        new LinkedHashMap<String, Map<ResponsiveOptions.ResponsiveOptionsGroup, List<ResponsiveOptions.ResponsiveOptionsValue>>>();
    Site site = rc.getCurrentSite();
    if (site == null)
      return map;
    String siteId = site.getContentManagementId().getId();
    for (Object regionId : container.getRegionIds())
    {
      map.put((String) regionId, ResponsiveOptions.getResponsiveOptionsGroupValues(site.getData().getRegionResponsiveOptions(),
          container.getResponsiveOptionsIdsForRegion((String) regionId, siteId)));
    }
    return map;
  }
}
