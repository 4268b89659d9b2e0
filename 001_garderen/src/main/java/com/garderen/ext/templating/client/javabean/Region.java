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
}
