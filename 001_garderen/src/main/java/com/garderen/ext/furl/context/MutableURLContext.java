/*
 * Write side of URLContext, adding a setter for each value the read interface exposes. Resolvers
 * can therefore fill one context in place, while code handed a URLContext only reads it.
 */
package com.garderen.ext.furl.context;

import com.garderen.as.client.javabean.ContentInstance;

public interface MutableURLContext extends URLContext
{

    /**
     * Overwrites the path the builder stored from the request URI.
     */
    void setResolvedURL(String url);

    void setResolutionStyle(ResolutionStyle resolutionStyle);

    void setIncludeApplicationContext(boolean includeApplicationContext);

    void setIncludeFormatName(boolean includeFormatName);

    void setFormatName(String formatName);

    void setFormatNameResolvedByHeader(boolean formatNameResolvedByHeader);

    void setIncludeLocaleName(boolean includeLocaleName);

    void setLocaleName(String localeName);

    void setLocaleNameResolvedByHeader(boolean localeNameResolvedByHeader);

    void setIncludeSiteName(boolean includeSiteName);

    void setSiteName(String siteName);

    void setSiteNameResolvedByHeader(boolean siteNameResolvedByHeader);

    void setSiteMultiLingual(boolean siteMultiLingual);

    void setHomePageRedirection(boolean homePageRedirection);

    void setRedirect(boolean redirect);

    void setCustomResolverNames(String customResolverNames);

    void setCustomLinkPrinterName(String customLinkPrinterName);

    void setObjectId(String objectId);

    void setChannelId(String channelId);

    void setContentInstance(ContentInstance contentInstance);
}
