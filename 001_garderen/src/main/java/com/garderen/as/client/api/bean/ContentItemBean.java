/*
 * Content item bean whose getSystem narrows its return type to a nested SystemMetadata, which adds
 * channel associations, taxonomy classification strings and a locale.
 */
package com.garderen.as.client.api.bean;

import java.util.List;
import java.util.Locale;

public abstract interface ContentItemBean extends ManagedObjectBean
{
  public abstract SystemMetadata getSystem();

  public static abstract interface SystemMetadata extends ManagedObjectBean.SystemMetadata
  {
    public abstract List<ChannelBean> getChannelAssociations();

    public abstract List<String> getTaxonomyClassifications();

    public abstract Locale getLocale();
  }
}
