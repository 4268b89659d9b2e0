/*
 * Mutable bean holding the outcome of resolving one request URL. It stores the resolved path, the
 * resolution style, and the format, locale and site names. Each name has a flag for whether it was
 * found in a header and a flag for whether it should be included. The bean also carries redirect
 * flags, custom resolver and link printer names, and the target object, channel and content
 * instance. Setters store values without checks. When resolvers fill one instance in sequence, the
 * last one to set a field wins.
 */
package com.garderen.ext.furl.context;

import com.garderen.as.client.javabean.ContentInstance;

public class FriendlyURLContext implements MutableURLContext
{

    private String url;

    private ResolutionStyle resolutionStyle;

    /**
     * The three include flags start true, so a context no resolver has touched reports the
     * application context, format and site name as included. The locale include flag, further
     * down, also starts true.
     */
    private boolean includeApplicationContext = true;

    private boolean includeFormatName = true;

    private String formatName;

    /**
     * The header flags start false until a resolver marks a name as taken from a header.
     */
    private boolean formatNameResolvedByHeader = false;

    private boolean includeLocaleName = true;

    private String localeName;

    private boolean localeNameResolvedByHeader = false;

    private boolean includeSiteName = true;

    private String siteName;

    private boolean siteNameResolvedByHeader = false;

    /**
     * siteMultiLingual, homePageRedirection and redirect are primitives that default to false.
     */
    private boolean siteMultiLingual;

    private boolean homePageRedirection;

    private boolean redirect;

    private String customResolverNames;

    private String customLinkPrinterName;

    private String objectId;

    private String channelId;

    private ContentInstance contentInstance;

    /**
     * Holds the request URI with one trailing slash removed, as stored by
     * ResolverURLContextBuilder, unless a resolver has replaced it.
     */
    public String getResolvedURL()
    {
        return url;
    }

    public void setResolvedURL(String url)
    {
        this.url = url;
    }

    public ResolutionStyle getResolutionStyle()
    {
        return resolutionStyle;
    }

    public void setResolutionStyle(ResolutionStyle resolutionStyle)
    {
        this.resolutionStyle = resolutionStyle;
    }

    public boolean isIncludeApplicationContext()
    {
        return includeApplicationContext;
    }

    public void setIncludeApplicationContext(boolean includeApplicationContext)
    {
        this.includeApplicationContext = includeApplicationContext;
    }

    public boolean isIncludeFormatName()
    {
        return includeFormatName;
    }

    public void setIncludeFormatName(boolean includeFormatName)
    {
        this.includeFormatName = includeFormatName;
    }

    public String getFormatName()
    {
        return formatName;
    }

    public void setFormatName(String formatName)
    {
        this.formatName = formatName;
    }

    public boolean isFormatNameResolvedByHeader()
    {
        return formatNameResolvedByHeader;
    }

    public void setFormatNameResolvedByHeader(boolean formatNameResolvedByHeader)
    {
        this.formatNameResolvedByHeader = formatNameResolvedByHeader;
    }

    public boolean isIncludeLocaleName()
    {
        return includeLocaleName;
    }

    public void setIncludeLocaleName(boolean includeLocaleName)
    {
        this.includeLocaleName = includeLocaleName;
    }

    public String getLocaleName()
    {
        return localeName;
    }

    public void setLocaleName(String localeName)
    {
        this.localeName = localeName;
    }

    public boolean isLocaleNameResolvedByHeader()
    {
        return localeNameResolvedByHeader;
    }

    public void setLocaleNameResolvedByHeader(boolean localeNameResolvedByHeader)
    {
        this.localeNameResolvedByHeader = localeNameResolvedByHeader;
    }

    public boolean isIncludeSiteName()
    {
        return includeSiteName;
    }

    public void setIncludeSiteName(boolean includeSiteName)
    {
        this.includeSiteName = includeSiteName;
    }

    public String getSiteName()
    {
        return siteName;
    }

    public void setSiteName(String siteName)
    {
        this.siteName = siteName;
    }

    public boolean isSiteNameResolvedByHeader()
    {
        return siteNameResolvedByHeader;
    }

    public void setSiteNameResolvedByHeader(boolean siteNameResolvedByHeader)
    {
        this.siteNameResolvedByHeader = siteNameResolvedByHeader;
    }

    public boolean isSiteMultiLingual()
    {
        return siteMultiLingual;
    }

    public void setSiteMultiLingual(boolean siteMultiLingual)
    {
        this.siteMultiLingual = siteMultiLingual;
    }

    public boolean isHomePageRedirection()
    {
        return homePageRedirection;
    }

    public void setHomePageRedirection(boolean homePageRedirection)
    {
        this.homePageRedirection = homePageRedirection;
    }

    public boolean isRedirect()
    {
        return redirect;
    }

    public void setRedirect(boolean redirect)
    {
        this.redirect = redirect;
    }

    public String getCustomResolverNames()
    {
        return customResolverNames;
    }

    public void setCustomResolverNames(String customResolverNames)
    {
        this.customResolverNames = customResolverNames;
    }

    public String getCustomLinkPrinterName()
    {
        return customLinkPrinterName;
    }

    public void setCustomLinkPrinterName(String customLinkPrinterName)
    {
        this.customLinkPrinterName = customLinkPrinterName;
    }

    public String getObjectId()
    {
        return objectId;
    }

    public void setObjectId(String objectId)
    {
        this.objectId = objectId;
    }

    public String getChannelId()
    {
        return channelId;
    }

    public void setChannelId(String channelId)
    {
        this.channelId = channelId;
    }

    public ContentInstance getContentInstance()
    {
        return contentInstance;
    }

    public void setContentInstance(ContentInstance contentInstance)
    {
        this.contentInstance = contentInstance;
    }

    /**
     * The output leaves out the resolved URL, the resolution style and the include flags. The last
     * three labels have no leading space, so they run into the previous value, as in "redirect:
     * falsecustomResolverNames: null".
     */
    @SuppressWarnings("nls")
	public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(" Resolved Context as: ");
        sb.append(" Object Id: ").append(getObjectId());
        sb.append(" Channel Id: ").append(getChannelId());
        sb.append(" Format: ").append(getFormatName());
        sb.append(" Locale: ").append(getLocaleName());
        sb.append(" Site Name: ").append(getSiteName());
        sb.append(" isSiteNameResolvedByHeader: ").append(isSiteNameResolvedByHeader());
        sb.append(" isFormatNameResolvedByHeader: ").append(isFormatNameResolvedByHeader());
        sb.append(" isLocaleNameResolvedByHeader: ").append(isLocaleNameResolvedByHeader());
        sb.append(" homePageRedirection: ").append(isHomePageRedirection());
        sb.append(" redirect: ").append(isRedirect());
        sb.append("customResolverNames: ").append(getCustomResolverNames());
        sb.append("customLinkPrinterName: ").append(getCustomLinkPrinterName());
        // The content instance is printed through its own toString, and a null one prints as
        // "null".
        sb.append("furl CI: ").append(getContentInstance());
        
        return sb.toString();
    }

}
