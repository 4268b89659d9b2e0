/*
 * Bean view of an object label. A label can sit in a hierarchy through its parent label,
 * sub-labels, path and domain label. It holds member beans, and getEffectiveMembers and getMembers
 * are separate lists. It also carries aspect classes, per-locale names through LocaleData and
 * name-value properties through PropertyData.
 */
package com.garderen.as.client.api.bean;

import com.garderen.as.client.common.labels.aspects.ObjectLabelAspect;

import java.util.List;
import java.util.Locale;

public abstract interface ObjectLabelBean extends ManagedObjectBean
{
  public abstract List<Class<? extends ObjectLabelAspect>> getAspectClasses();

  public abstract String getDescription();

  public abstract ObjectLabelBean getDomainLabel();

  public abstract List<ManagedObjectBean> getEffectiveMembers();

  public abstract List<ManagedObjectBean> getMembers();

  public abstract String getName();

  public abstract ObjectLabelBean getParentLabel();

  public abstract List<ObjectLabelBean> getPath();

  public abstract List<ObjectLabelBean> getSubLabels();

  public abstract boolean isDomainObjectLabel();

  public abstract boolean hasMembers();

  public abstract boolean isMultilingual();

  public abstract List<LocaleData> getLocaleData();

  public abstract List<PropertyData> getPropertyData();

  /**
   * One name and value pair, both as strings.
   */
  public static abstract interface PropertyData
  {
    public abstract String getName();

    public abstract String getValue();
  }

  /**
   * A name tied to the Locale it is given for.
   */
  public static abstract interface LocaleData
  {
    public abstract String getName();

    public abstract Locale getLocale();
  }
}
