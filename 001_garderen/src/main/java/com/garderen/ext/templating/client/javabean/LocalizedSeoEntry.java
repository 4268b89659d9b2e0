package com.garderen.ext.templating.client.javabean;

import java.io.Serializable;

/**
 * The search-engine metadata (title, description, keywords) of a page for one locale.
 */
public class LocalizedSeoEntry implements Serializable
{
  private static final long serialVersionUID = 1L;

  private final String locale;
  private final String metaTitle;
  private final String metaDescription;
  private final String metaKeywords;

  public LocalizedSeoEntry(String locale, String metaTitle, String metaDescription, String metaKeywords)
  {
    this.locale = locale;
    this.metaTitle = metaTitle;
    this.metaDescription = metaDescription;
    this.metaKeywords = metaKeywords;
  }

  public String getLocale() { return locale; }
  public String getMetaTitle() { return metaTitle; }
  public String getMetaDescription() { return metaDescription; }
  public String getMetaKeywords() { return metaKeywords; }
}
