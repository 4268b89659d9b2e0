package com.garderen.ext.templating.client.javabean;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * What a site must be associated with for a page to render in it: the ids of content types,
 * templates, themes, page layouts, regions, region layouts and content components.
 */
public class SiteAssociations implements Serializable
{
  private static final long serialVersionUID = 1L;

  private final Set contentTypeAssociations = new HashSet();
  private final Set<String> templates = new HashSet<String>();
  private final Set<String> themes = new HashSet<String>();
  private final Set<String> pageLayouts = new HashSet<String>();
  private final Set<String> regions = new HashSet<String>();
  private final Set<String> regionLayouts = new HashSet<String>();
  private final Set<String> components = new HashSet<String>();

  public Set getContentTypeAssociations() { return contentTypeAssociations; }
  public Set<String> getTemplates() { return templates; }
  public Set<String> getThemes() { return themes; }
  public Set<String> getPageLayouts() { return pageLayouts; }
  public Set<String> getRegions() { return regions; }
  public Set<String> getRegionLayouts() { return regionLayouts; }
  public Set<String> getComponents() { return components; }

  public void addAll(SiteAssociations other)
  {
    contentTypeAssociations.addAll(other.contentTypeAssociations);
    templates.addAll(other.templates);
    themes.addAll(other.themes);
    pageLayouts.addAll(other.pageLayouts);
    regions.addAll(other.regions);
    regionLayouts.addAll(other.regionLayouts);
    components.addAll(other.components);
  }
}
