package com.garderen.ext.templating.client.javabean;

import com.garderen.ext.templating.cache.CachingDetail;
import java.io.Serializable;

/**
 * A presentation format of a page, item page or site content type: its name and the template, theme,
 * page layout, caching detail and page features used for it.
 */
public class Format implements Serializable
{
  private static final long serialVersionUID = 1L;

  private String name;
  private String templateId;
  private CachingDetail cachingDetail;
  private String themeId;
  private String pageLayoutId;
  private String pageFeatures;

  public Format()
  {
  }

  public Format(String name, String templateId)
  {
    this.name = name;
    this.templateId = templateId;
  }

  public Format(String name, String templateId, CachingDetail cachingDetail, String themeId, String pageLayoutId,
      String pageFeatures)
  {
    this(name, templateId);
    this.cachingDetail = cachingDetail;
    this.themeId = themeId;
    this.pageLayoutId = pageLayoutId;
    this.pageFeatures = pageFeatures;
  }

  public String getName()
  {
    return name;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public String getTemplateId()
  {
    return templateId;
  }

  public void setTemplateId(String templateId)
  {
    this.templateId = templateId;
  }

  public CachingDetail getCachingDetail()
  {
    return cachingDetail;
  }

  public void setCachingDetail(CachingDetail cachingDetail)
  {
    this.cachingDetail = cachingDetail;
  }

  public String getThemeId()
  {
    return themeId;
  }

  public void setThemeId(String themeId)
  {
    this.themeId = themeId;
  }

  public String getPageLayoutId()
  {
    return pageLayoutId;
  }

  public void setPageLayoutId(String pageLayoutId)
  {
    this.pageLayoutId = pageLayoutId;
  }

  public String getPageFeatures()
  {
    return pageFeatures;
  }

  public void setPageFeatures(String pageFeatures)
  {
    this.pageFeatures = pageFeatures;
  }
}
