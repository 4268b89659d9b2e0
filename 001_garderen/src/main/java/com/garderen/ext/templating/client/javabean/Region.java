package com.garderen.ext.templating.client.javabean;

import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AsLocale;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.TranslationGroup;
import com.garderen.ext.templating.util.SysUtil;
import java.util.Locale;
import java.util.Map;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.PageUtil;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * A region of a page or template: its layout and the content components shown in it, in order.
 */
public class Region extends VgnExtTemplatingObject
{
  private static final long serialVersionUID = 1L;

  public static final String CONTENT_TYPE_NAME = "VgnExtRegion";
  public static final String ATTR_ID = "Id";
  public static final String ATTR_REGION_NAME = "RegionName";
  public static final String ATTR_SELECTED_LAYOUT = "selectedLayout";
  public static final String RELATION_REGION_COMPONENTS = "RegionComponents";
  public static final String ATTR_CONTENT_COMPONENT_ID = "ContentComponentId";
  public static final String ATTR_SEQUENCE_ID = "sequenceId";
  public static final String ATTR_LOCKED = "locked";
  public static final String ATTR_BLIND_TEXT = "blindText";
  public static final String RELATION_ALLOWED_COMPONENT_TYPES = "allowedComponentTypes";
  public static final String ATTR_ALLOWED_COMPONENT_TYPE_ID = "componentId";

  public static ContentTypeRef getContentTypeRef() throws ApplicationException
  {
    return ScriptedTemplatingObject.contentTypeRef(CONTENT_TYPE_NAME);
  }

  public String getId() throws ApplicationException
  {
    return (String) getAttributeValue(ATTR_ID);
  }

  /** The layout chosen for the region, or null. */
  public RegionLayout getSelectedLayout() throws ApplicationException
  {
    String layoutId = (String) getAttributeValue(ATTR_SELECTED_LAYOUT);
    return layoutId == null ? null : (RegionLayout) ContentUtil.getManagedObject(new ManagedObjectVCMRef(layoutId));
  }

  /** The ids of the content components of the region, by sequence. */
  public List<String> getContentComponents() throws ApplicationException
  {
    AttributedObject[] relations = getRelations(RELATION_REGION_COMPONENTS);
    TreeMap<Integer, List<String>> bySequence = new TreeMap<Integer, List<String>>();
    for (int i = 0; relations != null && i < relations.length; i++)
    {
      Object sequence = relations[i].getAttributeValue(ATTR_SEQUENCE_ID);
      Integer key = sequence == null ? 0 : Integer.valueOf(sequence.toString());
      if (!bySequence.containsKey(key))
      {
        bySequence.put(key, new ArrayList<String>());
      }
      bySequence.get(key).add((String) relations[i].getAttributeValue(ATTR_CONTENT_COMPONENT_ID));
    }
    List<String> ids = new ArrayList<String>();
    for (List<String> sameSequence : bySequence.values())
    {
      ids.addAll(sameSequence);
    }
    return ids;
  }

  /** Whether the region is locked by its template, so that pages cannot replace it. */
  public boolean isLocked() throws ApplicationException
  {
    Object locked = getAttributeValue(ATTR_LOCKED);
    return locked != null && ("1".equals(locked.toString()) || "true".equalsIgnoreCase(locked.toString()));
  }

  /** The regions whose selected layout is the given region layout. */
  public static IPagingList findBySlectedLayout(String regionLayoutId) throws ApplicationException, ValidationException
  {
    return findByAttribute(getContentTypeRef(), ATTR_SELECTED_LAYOUT, regionLayoutId);
  }

  /** The region of that name among the regions of the container, or null. */
  public static Region findByContentComponentContainer(ContentComponentContainer container, String regionName)
      throws ApplicationException
  {
    if (container == null || regionName == null)
      return null;
    return container.getAllRegions().get(regionName);
  }

  /**
   * The region of that name on the page of the item in the site (the channel page for a
   * channel, else the item page in the site), or null.
   */
  public static Region findBySiteAndContentInstance(Site site, ContentInstance ci, Template template, String regionName)
      throws ApplicationException
  {
    if (ci == null)
      return null;
    Object page = (ci instanceof ContentComponentContainer) ? ci : PageUtil.getFormatAssocForManagedObject(site, ci);
    return (page instanceof ContentComponentContainer)
        ? findByContentComponentContainer((ContentComponentContainer) page, regionName) : null;
  }

  /** The components configured in the region, by sequence. */
  public List<RegionComponent> getConfiguredContentComponents() throws ApplicationException
  {
    List<RegionComponent> components = new ArrayList<RegionComponent>();
    List<String> ids = getContentComponents();
    for (int i = 0; i < ids.size(); i++)
      components.add(new RegionComponent(getContentManagementId().getId(), ids.get(i), i));
    return components;
  }

  /** The refs of the components of the region, with all their translations when asked. */
  public List<ManagedObjectVCMRef> getAllConfiguredContentComponentRefs(boolean includeTranslations) throws ApplicationException
  {
    List<ManagedObjectVCMRef> refs = new ArrayList<ManagedObjectVCMRef>();
    try
    {
      for (String id : getContentComponents())
      {
        ManagedObjectVCMRef ref = new ManagedObjectVCMRef(id);
        TranslationGroup group = includeTranslations ? TranslationGroup.findByMember(ref) : null;
        if (group == null)
        {
          refs.add(ref);
          continue;
        }
        for (ManagedObjectVCMRef member : group.getMemberIds())
        {
          if (!refs.contains(member))
            refs.add(member);
        }
      }
    }
    catch (AuthorizationException e)
    {
      throw SysUtil.getApplicationException(this, e);
    }
    catch (ValidationException e)
    {
      throw SysUtil.getApplicationException(this, e);
    }
    return refs;
  }

  /**
   * The components of the region in sequence, each replaced by its translation in the locale
   * when it has one.
   */
  public List<RegionComponent> getRegionComponents(Locale locale) throws ApplicationException
  {
    List<RegionComponent> components = new ArrayList<RegionComponent>();
    List<String> ids = getContentComponents();
    try
    {
      AsLocaleRef localeRef = (locale == null) ? null
          : new AsLocaleRef(AsLocale.calculateLocaleId(locale.getLanguage(), locale.getCountry(), locale.getVariant()));
      for (int i = 0; i < ids.size(); i++)
      {
        String id = ids.get(i);
        ManagedObject component = (localeRef == null) ? null : ContentUtil.getManagedObject(new ManagedObjectVCMRef(id));
        if (component != null && component.getTranslationGroupId() != null && !localeRef.equals(component.getLocale()))
        {
          List<ManagedObjectVCMRef> translations = TranslationGroup.getTranslationsByLocale(component.getTranslationGroupId(), localeRef);
          if (translations != null && !translations.isEmpty())
            id = translations.get(0).getId();
        }
        components.add(new RegionComponent(getContentManagementId().getId(), id, i));
      }
    }
    catch (AuthorizationException e)
    {
      throw SysUtil.getApplicationException(this, e);
    }
    catch (ValidationException e)
    {
      throw SysUtil.getApplicationException(this, e);
    }
    return components;
  }

  /**
   * The values of the site's component responsive options that the site set on the component of
   * the region; empty without a site or component.
   */
  public List<ResponsiveOptions.ResponsiveOptionsValue> getResponsiveOptionsValues(Site site, RegionComponent regionComponent)
      throws ApplicationException
  {
    if (site == null || regionComponent == null)
      return new ArrayList<ResponsiveOptions.ResponsiveOptionsValue>();
    List<String> ids = getResponsiveOptionIds(site, regionComponent);
    return ResponsiveOptions.getResponsiveOptionsValues(site.getData().getResponsiveOptions(), ids);
  }

  /** The bindings the region's JavaScript layout gets: those of the selected layout, with this region. */
  public Map<String, Object> prepareJavaScriptBindings(RequestContext requestContext) throws ApplicationException
  {
    Map<String, Object> model = getSelectedLayout().prepareJavaScriptBindings(requestContext);
    ((Map<String, Object>) model.get("script_bindings")).put("region", this);
    return model;
  }

  /** The URL that renders just this region of the request's page. */
  public String buildRegionUrl(RequestContext requestContext) throws ApplicationException
  {
    try
    {
      return ContentComponent.getBaseActionUri(requestContext) + "vgnextregionname=" + URLEncoder.encode(getName(), "UTF-8");
    }
    catch (UnsupportedEncodingException e)
    {
      throw SysUtil.getApplicationException(this, e);
    }
  }

  /** The text shown in management in place of the region while it shows no component. */
  public String getBlindText() throws ApplicationException
  {
    return (String) getAttributeValue(ATTR_BLIND_TEXT);
  }

  /**
   * The names of the component content types allowed in the region, comma separated, as the
   * template's region of the same name sets them (this region's own when the template has none);
   * null when none is set.
   */
  public String getAllowedComponentTypesString(Template template) throws ApplicationException
  {
    Region source = (template == null) ? null : findByContentComponentContainer(template, getName());
    AttributedObject[] rows = (source == null ? this : source).getRelations(RELATION_ALLOWED_COMPONENT_TYPES);
    if (rows == null || rows.length == 0)
      return null;
    Map<String, String> typeNames = ContentComponent.getAllContentComponentTypes(null);
    StringBuilder types = new StringBuilder();
    for (AttributedObject row : rows)
    {
      String name = typeNames.get((String) row.getAttributeValue(ATTR_ALLOWED_COMPONENT_TYPE_ID));
      if (name == null)
        continue;
      if (types.length() > 0)
        types.append(',');
      types.append(name);
    }
    return types.length() == 0 ? null : types.toString();
  }

  /** The ids of the responsive options the site set on the component of the region. */
  private static List<String> getResponsiveOptionIds(Site site, RegionComponent regionComponent) throws ApplicationException
  {
    List<String> ids = new ArrayList<String>();
    if (regionComponent.getResponsiveOptions() == null)
      return ids;
    String siteId = site.getContentManagementId().getId();
    for (RegionComponentResponsiveOptions options : regionComponent.getResponsiveOptions())
    {
      if (siteId.equals(options.getSiteId()))
        ids.add(options.getOptionId());
    }
    return ids;
  }

  /**
   * The site's component responsive options the request's site set on each component of the
   * region, by component id and group; never null.
   */
  public Map<String, Map<ResponsiveOptions.ResponsiveOptionsGroup, List<ResponsiveOptions.ResponsiveOptionsValue>>> getResponsiveOptionsGroupValuesMap(
      RequestContext rc) throws ApplicationException
  {
    Map<String, Map<ResponsiveOptions.ResponsiveOptionsGroup, List<ResponsiveOptions.ResponsiveOptionsValue>>> map =
        new java.util.LinkedHashMap<String, Map<ResponsiveOptions.ResponsiveOptionsGroup, List<ResponsiveOptions.ResponsiveOptionsValue>>>();
    Site site = rc.getCurrentSite();
    if (site == null)
      return map;
    for (RegionComponent component : getRegionComponents(rc.getLocale()))
    {
      map.put(component.getContentComponentId(), ResponsiveOptions.getResponsiveOptionsGroupValues(
          site.getData().getResponsiveOptions(), getResponsiveOptionIds(site, component)));
    }
    return map;
  }
}
