/*
 * Read-only view of a resolved request URL context. It has a nested ResolutionStyle enum that maps
 * the codes "0" to "4" to the five styles and back.
 */
package com.garderen.ext.furl.context;

import com.garderen.as.client.javabean.ContentInstance;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public interface URLContext
{

    String getResolvedURL();

    ResolutionStyle getResolutionStyle();

    boolean isIncludeApplicationContext();

    boolean isIncludeFormatName();

    String getFormatName();

    boolean isFormatNameResolvedByHeader();

    boolean isIncludeLocaleName();

    String getLocaleName();

    boolean isLocaleNameResolvedByHeader();

    boolean isIncludeSiteName();

    String getSiteName();

    boolean isSiteNameResolvedByHeader();

    boolean isSiteMultiLingual();

    boolean isHomePageRedirection();

    boolean isRedirect();

    String getCustomResolverNames();

    String getCustomLinkPrinterName();

    String getObjectId();

    String getChannelId();

    ContentInstance getContentInstance();

    enum ResolutionStyle
    {
        UNKNOWN_RESOLUTION_STYLE("0"), LEGACY_RESOLUTION_STYLE(
                "1"), CANONICAL_RESOLUTION_STYLE("2"), MIXED_RESOLUTION_STYLE("3"), CUSTOM_RESOLUTION_STYLE(
                "4");

        private String style;

        private static Map<String, ResolutionStyle> styleMap;

        /**
         * The lookup map is filled once, after all constants exist.
         */
        static
        {
            styleMap = new HashMap<String, ResolutionStyle>();
            for (ResolutionStyle resStyle : EnumSet.allOf(ResolutionStyle.class))
            {
                styleMap.put(resStyle.style, resStyle);
            }
        }

        ResolutionStyle(String style)
        {
            this.style = style;
        }

        /**
         * Looks up a style by its code. An unknown code or null returns null rather than
         * UNKNOWN_RESOLUTION_STYLE.
         */
        public static ResolutionStyle getResolutionStyle(String style)
        {
            return styleMap.get(style);
        }

        /**
         * Returns the code rather than the constant name; for example, CANONICAL_RESOLUTION_STYLE
         * prints "2". getResolutionStyle(style.toString()) therefore returns the same constant.
         */
        public String toString()
        {
            return style;
        }
    }
}
