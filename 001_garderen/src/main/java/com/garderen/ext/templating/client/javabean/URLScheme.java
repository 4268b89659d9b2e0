package com.garderen.ext.templating.client.javabean;

import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.exception.ApplicationException;

/**
 * A URL scheme: how the links of a site are built and resolved (its resolution style) and which
 * parts (context, site, format, locale names) its URLs carry. A site names one for management
 * and one for delivery.
 */
public class URLScheme extends VgnExtTemplatingObject
{
  private static final long serialVersionUID = 1L;

  public static final String CONTENT_TYPE_NAME = "VgnExtURLScheme";

  public static final String ATTR_RESOLUTION_STYLE = "resolutionStyle";
  public static final String ATTR_INCLUDE_CONTEXT_NAME = "includeContextName";
  public static final String ATTR_INCLUDE_SITE_NAME = "includeSiteName";
  public static final String ATTR_INCLUDE_FORMAT_NAME = "includeFormatName";
  public static final String ATTR_INCLUDE_LOCALE_NAME = "includeLocaleName";
  public static final String ATTR_HOME_PAGE_REDIRECTION = "homePageRedirection";
  public static final String ATTR_RESOLVERS = "resolvers";
  public static final String ATTR_LINK_PRINTER = "linkPrinter";

  /**
   * The resolution styles, each stored as its code, the code URLContext.ResolutionStyle uses for
   * the same style.
   */
  public static enum ResolutionStyle
  {
    FURL_LEGACY_RESOLUTION_STYLE("1"),
    FURL_CANONICAL_RESOLUTION_STYLE("2"),
    FURL_MIXED_RESOLUTION_STYLE("3"),
    FURL_CUSTOM_RESOLUTION_STYLE("4");

    private final String code;

    private ResolutionStyle(String code)
    {
      this.code = code;
    }

    public String getCode()
    {
      return code;
    }

    /** The style of a code, or null for an unknown code. */
    public static ResolutionStyle fromCode(String code)
    {
      for (ResolutionStyle style : values())
      {
        if (style.code.equals(code))
          return style;
      }
      return null;
    }
  }

  public static ContentTypeRef getContentTypeRef() throws ApplicationException
  {
    return ScriptedTemplatingObject.contentTypeRef(CONTENT_TYPE_NAME);
  }

  /** The code of the resolution style (see ResolutionStyle). */
  public String getResolutionStyle() throws ApplicationException
  {
    return (String) getAttributeValue(ATTR_RESOLUTION_STYLE);
  }

  public boolean isIncludeContextName() throws ApplicationException
  {
    return isSet(ATTR_INCLUDE_CONTEXT_NAME);
  }

  public boolean isIncludeSiteName() throws ApplicationException
  {
    return isSet(ATTR_INCLUDE_SITE_NAME);
  }

  public boolean isIncludeFormatName() throws ApplicationException
  {
    return isSet(ATTR_INCLUDE_FORMAT_NAME);
  }

  public boolean isIncludeLocaleName() throws ApplicationException
  {
    return isSet(ATTR_INCLUDE_LOCALE_NAME);
  }

  public boolean isHomePageRedirection() throws ApplicationException
  {
    return isSet(ATTR_HOME_PAGE_REDIRECTION);
  }

  /** The names of the custom URL resolvers, as stored. */
  public String getResolvers() throws ApplicationException
  {
    return (String) getAttributeValue(ATTR_RESOLVERS);
  }

  /** The name of the custom link printer. */
  public String getLinkPrinter() throws ApplicationException
  {
    return (String) getAttributeValue(ATTR_LINK_PRINTER);
  }

  private boolean isSet(String attr) throws ApplicationException
  {
    Object value = getAttributeValue(attr);
    return value != null && Boolean.parseBoolean(value.toString());
  }
}
