package com.garderen.ext.templating.client.javabean;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Site;
import com.garderen.ext.templating.cache.CachingDetail;
import com.garderen.ext.templating.client.javabean.util.FeatureBean;
import java.util.HashMap;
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
}
