package com.garderen.ext.templating.client.javabean;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Site;
import com.garderen.ext.templating.cache.CachingDetail;
import com.garderen.ext.templating.client.javabean.util.FeatureBean;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.SysUtil;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the pages of single items in a site (a content item or an external item): the formats of
 * the item mapped to templates, and the regions of the page. Such a page holds no components of
 * its own outside its regions.
 */
public abstract class AbstractItemPage extends ContentComponentContainer implements VgnExtTemplatingBusinessObject
{
  private static final long serialVersionUID = 1L;

  public static final String ATTR_SITE_ID = "SiteID";

  /** The id of the item the page presents. */
  public abstract String getItemId() throws ApplicationException;

  public String getSiteId() throws ApplicationException
  {
    return (String) getAttributeValue(ATTR_SITE_ID);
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

  protected String getContentComponentsRelationName()
  {
    return null;
  }

  protected String getContainerRegionIdAttributeName()
  {
    return "CIPageRegionID";
  }

  public HashMap getContentComponents() throws ApplicationException
  {
    return new HashMap(0);
  }

  public Map getAllRegionComponents() throws ApplicationException
  {
    return PageHelper.getAllRegionComponents(this);
  }

  /** The content component ids of each region, by region name. */
  public HashMap<String, List> getAllRegionContentComponents() throws ApplicationException
  {
    HashMap<String, List> allRegionComponents = new HashMap<String, List>();
    for (Object regionId : getRegionIds())
    {
      Region region = (Region) ContentUtil.getManagedObject(new ManagedObjectVCMRef((String) regionId));
      if (region != null)
        allRegionComponents.put(region.getName(), region.getContentComponents());
    }
    return allRegionComponents;
  }

  public List getRegions() throws ApplicationException
  {
    return PageHelper.getRegions(this);
  }

  public List getRegionIds() throws ApplicationException
  {
    return PageHelper.getRegionIds(this);
  }

  public HashMap<String, FeatureBean> getPageFeaturesForFormat(String formatName) throws ApplicationException
  {
    return PageHelper.getPageFeaturesForFormat(this, formatName);
  }

  public HashMap<String, FeatureBean> getEnabledActiveFeatures(String formatName) throws ApplicationException
  {
    return PageHelper.getEnabledActiveFeatures(this, formatName);
  }

  public Format getFormat(String formatName, boolean considerDefaultTemplate) throws ApplicationException
  {
    return PageHelper.getFormat(this, formatName, considerDefaultTemplate);
  }

  public List getAllFormats() throws ApplicationException
  {
    return PageHelper.getAllFormats(this);
  }

  public CachingDetail getCachingDetail(String formatName) throws ApplicationException
  {
    return PageHelper.getCachingDetail(this, formatName);
  }

  /** The template id of the format ("default" when none is named), or null. */
  public String getTemplateIdForFormat(String formatName, boolean considerDefaultTemplate) throws ApplicationException
  {
    Format format = getFormat(formatName == null ? "default" : formatName, considerDefaultTemplate);
    return (format == null) ? null : format.getTemplateId();
  }

  public Template getTemplateForFormat(String formatName) throws ApplicationException
  {
    return getTemplateForFormat(formatName, true);
  }

  public Template getTemplateForFormat(String formatName, boolean considerDefaultTemplate) throws ApplicationException
  {
    String templateId = getTemplateIdForFormat(formatName, considerDefaultTemplate);
    if (templateId == null)
      return null;
    try
    {
      return Template.findById(templateId);
    }
    catch (ValidationException e)
    {
      throw SysUtil.getApplicationException(this, e);
    }
    catch (AuthorizationException e)
    {
      throw SysUtil.getApplicationException(this, e);
    }
  }
}
