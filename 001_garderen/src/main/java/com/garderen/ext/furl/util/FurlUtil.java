package com.garderen.ext.furl.util;

import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AsLocale;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.config.ConfigUtil;
import com.garderen.ext.furl.FurlMsg;
import com.garderen.ext.furl.IFurlConstants;
import com.garderen.ext.furl.cache.FriendlyURLLinkPrinterCacheImpl;
import com.garderen.ext.furl.cache.IFriendlyURLLinkPrinterCache;
import com.garderen.ext.furl.cache.IURLMappingCache;
import com.garderen.ext.furl.config.FurlConfig;
import com.garderen.ext.furl.javabean.UrlMapping;
import com.garderen.ext.furl.mappers.IURLMapper;
import com.garderen.ext.furl.mappers.IURLMapperExt;
import com.garderen.ext.templating.client.javabean.URLScheme;
import com.garderen.ext.templating.link.LinkBuilder;
import com.garderen.ext.templating.link.LinkPrinter;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

/**
 * Static helpers of the friendly URL module: the configured mappers, the two caches, and the
 * per-site friendly URL settings (enabled sites, URL scheme, resolution style, site furl name).
 */
public class FurlUtil implements IFurlConstants
{
    private static ContextLogger logger = LoggingManager.getContextLogger(FurlUtil.class);

    /** A URL that starts with a scheme ("http:", "mailto:", ...) is absolute. */
    private static final Pattern ABSOLUTE_URL = Pattern.compile("^[a-zA-Z][a-zA-Z0-9+.\\-]*:.*", Pattern.DOTALL);

    private static volatile List<IURLMapper> mappers = Collections.emptyList();

    private static IURLMappingCache urlMappingCache;

    private static IFriendlyURLLinkPrinterCache linkPrinterCache;

    private FurlUtil()
    {
    }

    // ---- mappers

    /**
     * Loads the mappers named in furl.mappers (each class from "&lt;name&gt;.className"), names
     * and initializes them with the context, and makes them the current list, in configured order.
     * A mapper that cannot be loaded or initialized is logged and left out.
     */
    public static synchronized void initMappers(Map context)
    {
        List<IURLMapper> loaded = new ArrayList<IURLMapper>();
        String[] names = FurlConfig.getMapperNames();
        for (int i = 0; i < names.length; i++)
        {
            String name = names[i].trim();
            if (name.length() == 0)
            {
                continue;
            }
            String className = FurlConfig.getMapperClassName(name);
            if (className == null)
            {
                logger.error(FurlMsg.getMsgObject("37", name).localize());
                continue;
            }
            IURLMapper mapper;
            try
            {
                mapper = (IURLMapper) Class.forName(className.trim()).newInstance();
            }
            catch (ClassNotFoundException e)
            {
                logger.error(FurlMsg.getMsgObject("3", className).localize(), e);
                continue;
            }
            catch (Exception e)
            {
                logger.error(FurlMsg.getMsgObject("4", className).localize(), e);
                continue;
            }
            mapper.setName(name);
            try
            {
                mapper.initialize(context);
            }
            catch (ApplicationException e)
            {
                logger.error(FurlMsg.getMsgObject("81", name).localize(), e);
                continue;
            }
            loaded.add(mapper);
            if (logger.isInfoEnabled())
            {
                logger.info(FurlMsg.getMsgObject("25", name, className).localize());
            }
        }
        if (loaded.isEmpty())
        {
            logger.error(FurlMsg.getMsgObject("36").localize());
        }
        mappers = Collections.unmodifiableList(loaded);
    }

    /** initMappers for the friendly URL filter's initializer; any failure is logged. */
    public static void initFURLMappers(Map context)
    {
        try
        {
            initMappers(context);
        }
        catch (RuntimeException e)
        {
            logger.error(FurlMsg.getMsgObject("218").localize(), e);
        }
    }

    /** The mappers loaded by the last initMappers, in configured order (empty before). */
    public static List getMappers()
    {
        return mappers;
    }

    /**
     * Asks each mapper that accepts the request for a mapping of the URL; the first non-null
     * mapping wins. Null when none resolves it.
     */
    public static UrlMapping invokeFURLMappers(String url, HttpServletRequest request, List mapperList)
    {
        if (mapperList == null)
        {
            return null;
        }
        for (Object mapper : mapperList)
        {
            UrlMapping mapping = null;
            if (mapper instanceof IURLMapperExt)
            {
                IURLMapperExt current = (IURLMapperExt) mapper;
                if (current.accept(request))
                {
                    mapping = current.getMapping(url, request);
                }
            }
            else if (mapper instanceof IURLMapper)
            {
                IURLMapper current = (IURLMapper) mapper;
                if (current.accept(request))
                {
                    mapping = current.getMapping(url);
                }
            }
            if (mapping != null)
            {
                if (logger.isDebugEnabled())
                {
                    logger.debug(((IURLMapper) mapper).getName() + " returned a mapping for uri: " + url);
                }
                return mapping;
            }
        }
        return null;
    }

    // ---- caches

    /** The URL mapping cache, of the class furl.cache.impl names; created on first use. */
    public static synchronized IURLMappingCache getURLMappingCache() throws ApplicationException
    {
        if (urlMappingCache == null)
        {
            String className = FurlConfig.getURLMappingCacheClassName();
            try
            {
                urlMappingCache = (IURLMappingCache) Class.forName(className).newInstance();
            }
            catch (ClassNotFoundException e)
            {
                throw ApplicationException.getOne(FurlUtil.class, FurlMsg.getMsgObject("141", className), e);
            }
            catch (Exception e)
            {
                throw ApplicationException.getOne(FurlUtil.class, FurlMsg.getMsgObject("142", className), e);
            }
        }
        return urlMappingCache;
    }

    /**
     * The link printer cache, of the class furl.linkprinter.cache.impl names; created on first
     * use. When that class cannot be loaded, the error is logged and the built-in cache is used.
     */
    public static synchronized IFriendlyURLLinkPrinterCache getLinkPrinterCache()
    {
        if (linkPrinterCache == null)
        {
            String className = FurlConfig.getLinkPrinterCacheClassName();
            try
            {
                linkPrinterCache = (IFriendlyURLLinkPrinterCache) Class.forName(className).newInstance();
            }
            catch (ClassNotFoundException e)
            {
                logger.error(FurlMsg.getMsgObject("208", className).localize(), e);
            }
            catch (Exception e)
            {
                logger.error(FurlMsg.getMsgObject("209", className).localize(), e);
            }
            if (linkPrinterCache == null)
            {
                linkPrinterCache = new FriendlyURLLinkPrinterCacheImpl();
            }
        }
        return linkPrinterCache;
    }

    // ---- sites

    /** The sites named in furl.sites; a name with no site is logged and skipped. */
    public static Collection getFurlSites() throws ApplicationException
    {
        List<Site> sites = new ArrayList<Site>();
        String[] names = FurlConfig.getFurlSiteNames();
        for (int i = 0; i < names.length; i++)
        {
            String name = names[i].trim();
            if (name.length() == 0)
            {
                continue;
            }
            Site site;
            try
            {
                site = ContentUtil.getSiteByName(name);
            }
            catch (ApplicationException e)
            {
                throw ApplicationException.getOne(FurlUtil.class, FurlMsg.getMsgObject("111", name), e);
            }
            if (site == null)
            {
                logger.warn(FurlMsg.getMsgObject("191", name).localize());
            }
            else
            {
                sites.add(site);
            }
        }
        return sites;
    }

    /** Whether the site is listed in furl.enabled.sites (the legacy friendly URL sites). */
    public static boolean isSiteEnabled(String siteName)
    {
        if (siteName == null)
        {
            return false;
        }
        String[] enabled = FurlConfig.getFurlEnabledSiteNames();
        for (int i = 0; i < enabled.length; i++)
        {
            if (siteName.equals(enabled[i]))
            {
                return true;
            }
        }
        return false;
    }

    public static boolean isSiteEnabled(Site site)
    {
        return site != null && isSiteEnabled(site.getData().getName());
    }

    /** Whether the site's links resolve in the legacy style. */
    public static boolean isLegacyFurlSite(Site site) throws ApplicationException
    {
        return site != null && URLScheme.ResolutionStyle.FURL_LEGACY_RESOLUTION_STYLE.equals(getResolutionStyle(site));
    }

    /**
     * Whether friendly URLs of the site start with its name: the site's URL scheme decides;
     * without one, furl.exclude.sitename does.
     */
    public static boolean isSiteNameIncluded(Site site) throws ApplicationException
    {
        URLScheme scheme = getURLScheme(site);
        if (scheme != null)
        {
            return scheme.isIncludeSiteName();
        }
        return !FurlConfig.isSiteNameExcluded();
    }

    public static boolean isSiteNameIncluded(String siteName) throws ApplicationException
    {
        return isSiteNameIncluded(ContentUtil.getSiteByName(siteName));
    }

    /** The site name a link passed in its vgnextsitename parameter, or null. */
    public static String getSiteNameFromRequest(HttpServletRequest request)
    {
        String siteName = request.getParameter(LinkBuilder.SITENAME_LINK_PARAMETER);
        return StringUtil.isEmpty(siteName) ? null : siteName;
    }

    /**
     * The site's friendly URL name for the locale (a locale code such as "en_US"); with no
     * locale, the site's own furl name, else its name.
     */
    public static String getSiteFurlName(Site site, String locale) throws ApplicationException
    {
        if (site == null)
        {
            return null;
        }
        if (!StringUtil.isEmpty(locale))
        {
            return site.getFurlName(new AsLocaleRef(AsLocale.calculateLocaleId(locale)));
        }
        String furlName = site.getFurlName();
        return StringUtil.isEmpty(furlName) ? site.getName() : furlName;
    }

    /** The site's friendly URL name for the locale, as getSiteFurlName(Site, String). */
    public static String getSiteFurlName(Site site, Locale locale) throws ApplicationException
    {
        if (site != null && locale != null)
        {
            return site.getFurlName(new AsLocaleRef(locale));
        }
        return getSiteFurlName(site, (String) null);
    }

    // ---- URL schemes

    /**
     * The URL scheme of the site for this stage: its management scheme on the management stage,
     * else its delivery scheme. Null when the site has none.
     */
    public static URLScheme getURLScheme(Site site) throws ApplicationException
    {
        if (site == null)
        {
            return null;
        }
        ManagedObjectVCMRef ref = ConfigUtil.isMgmtStage() ? site.getData().getMgmtUrlScheme()
                : site.getData().getDeliveryUrlScheme();
        if (ref == null)
        {
            return null;
        }
        Object scheme = ContentUtil.getManagedObject(ref);
        return scheme instanceof URLScheme ? (URLScheme) scheme : null;
    }

    /**
     * The resolution style of the site's URL scheme. A site without a scheme (or with an unknown
     * style) resolves as its default scheme would: legacy when it is a furl enabled site, else
     * canonical.
     */
    public static URLScheme.ResolutionStyle getResolutionStyle(Site site) throws ApplicationException
    {
        URLScheme scheme = getURLScheme(site);
        URLScheme.ResolutionStyle style = null;
        if (scheme != null)
        {
            style = URLScheme.ResolutionStyle.fromCode(scheme.getResolutionStyle());
            if (style == null)
            {
                logger.warn(FurlMsg.getMsgObject("220", site.getData().getName(), scheme.getResolutionStyle()).localize());
            }
        }
        if (style == null)
        {
            style = isSiteEnabled(site) ? URLScheme.ResolutionStyle.FURL_LEGACY_RESOLUTION_STYLE
                    : URLScheme.ResolutionStyle.FURL_CANONICAL_RESOLUTION_STYLE;
        }
        return style;
    }

    /** The first URL scheme of the legacy resolution style, or null when there is none. */
    public static URLScheme getDefaultLegacyURLScheme() throws ApplicationException
    {
        return findURLScheme(URLScheme.ResolutionStyle.FURL_LEGACY_RESOLUTION_STYLE);
    }

    /** The first URL scheme of the canonical resolution style, or null when there is none. */
    public static URLScheme getDefaultCanonicalURLScheme() throws ApplicationException
    {
        return findURLScheme(URLScheme.ResolutionStyle.FURL_CANONICAL_RESOLUTION_STYLE);
    }

    private static URLScheme findURLScheme(URLScheme.ResolutionStyle style) throws ApplicationException
    {
        try
        {
            IPagingList list = URLScheme.findByAttribute(URLScheme.getContentTypeRef(),
                    URLScheme.ATTR_RESOLUTION_STYLE, style.getCode());
            for (Object o : list.asList())
            {
                if (o instanceof URLScheme)
                {
                    return (URLScheme) o;
                }
            }
            return null;
        }
        catch (ValidationException e)
        {
            throw ApplicationException.getOne(FurlUtil.class, e);
        }
    }

    /**
     * The custom link printer the site's URL scheme names (a class name), or null when it names
     * none or it cannot be created.
     */
    public static LinkPrinter getCustomLinkPrinter(String siteName) throws ApplicationException
    {
        URLScheme scheme = getURLScheme(ContentUtil.getSiteByName(siteName));
        String printerName = scheme == null ? null : scheme.getLinkPrinter();
        if (StringUtil.isEmpty(printerName))
        {
            return null;
        }
        Object printer = SysUtil.getImplInstance(printerName.trim());
        if (printer instanceof LinkPrinter)
        {
            return (LinkPrinter) printer;
        }
        MsgObject mo = FurlMsg.getMsgObject("219", printerName, siteName);
        logger.error(mo.localize());
        return null;
    }

    // ---- formats and URLs

    /** Whether the format is associated with the site and active there. */
    public static boolean isActiveFormat(String formatName, String siteName)
    {
        return ContentUtil.isFormatActiveForSite(siteName, formatName);
    }

    /** The name of the site's default format, or null when the site or its default is absent. */
    public static String getDefaultFormatName(String siteName) throws ApplicationException
    {
        return ContentUtil.getDefaultFormatForSite(ContentUtil.getSiteByName(siteName));
    }

    /** Whether the URL names a scheme, e.g. "http://host/x" (not "/x" or "x/y"). */
    public static boolean isAbsoluteUrl(String url)
    {
        return url != null && ABSOLUTE_URL.matcher(url).matches();
    }

    /**
     * The URI relative to the viewer context: "/ctx/site/page" with viewer context "/ctx" gives
     * "/site/page"; a URI outside the context is returned as it is.
     */
    public static String getRelativePath(String uri) throws ApplicationException
    {
        if (uri == null)
        {
            return null;
        }
        String context = SysUtil.getViewerContext();
        if (StringUtil.isEmpty(context) || "/".equals(context))
        {
            return uri;
        }
        if (uri.equals(context))
        {
            return "/";
        }
        if (uri.startsWith(context + "/"))
        {
            return uri.substring(context.length());
        }
        return uri;
    }
}
