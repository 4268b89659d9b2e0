/*
 * Maps incoming friendly URL paths to UrlMapping objects by looking up FriendlyURL content items,
 * and builds outbound friendly links for managed objects. On a request, getMapping decodes the
 * path and strips a leading segment when it names a site. It then calls searchFriendlyUrlItem,
 * which finds the matching item, builds the mapping, registers the item as a dependency and stores
 * the mapping in the furl cache. When caching and preloading are both configured, initialize
 * instead fills the cache up front through loadFriendlyUrlItems, keying each entry by site name
 * plus request URL. generateLink works the other way, turning a managed object's vanity source URL
 * into an encoded path that can carry the site's furl name as a prefix.
 */
package com.garderen.ext.furl.mappers.managed;

import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.common.util.StringUtil;
import com.garderen.ext.furl.FurlMsg;
import com.garderen.ext.furl.IFurlConstants;
import com.garderen.ext.furl.cache.util.FurlCacheUtil;
import com.garderen.ext.furl.config.FurlConfig;
import com.garderen.ext.furl.javabean.FriendlyURL;
import com.garderen.ext.furl.javabean.IFriendlyURLCTDConstants;
import com.garderen.ext.furl.javabean.UrlMapping;
import com.garderen.ext.furl.mappers.AbstractUrlMapperExt;
import com.garderen.ext.furl.mappers.util.MapperUtil;
import com.garderen.ext.furl.util.FurlUtil;
import com.garderen.ext.templating.client.javabean.URLScheme;
import com.garderen.ext.templating.link.LinkSpec;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class FriendlyURLMapper extends AbstractUrlMapperExt implements IFriendlyURLCTDConstants, IFurlConstants
{
    // LOG
    private static ContextLogger logger = 
        LoggingManager.getContextLogger(FriendlyURLMapper.class);

    /**
     * Registered as the mapper name in the constructor; generateLink passes it back through
     * getName() to MapperUtil.getVanitySourceUrl.
     */
    protected static final String MAPPER_NAME = "friendlyURLMapper"; 

    /**
     * Constructs the FriendlyURLMapper.
     */
    public FriendlyURLMapper()
    {
        setName(MAPPER_NAME);
    }
    
    /**
     * Preloading is attempted only when both FurlConfig flags are true; otherwise mappings are
     * found and cached lazily, one request at a time, by searchFriendlyUrlItem.
     */
    @Override
    public void initialize(Map context) throws ApplicationException
    {
        // nothing to do without a context
        if (context == null)
        {
            return;
        }
        
        // If cache is enabled and friendly url items are preloaded, they are populated 
        // in the cache
        if (FurlConfig.isCacheEnabled() && FurlConfig.isFriendlyURLMapperPreloaded())
        {
            loadFriendlyUrlItems();
        }
    }
    
    /**
     * Returns true only when the FriendlyURL content type reference exists and resolves to a
     * ContentType. Lookup exceptions are logged under message 88 and give false, so the request is
     * declined rather than failed.
     */
    @Override
    public boolean accept(HttpServletRequest request)
    {
        boolean accept = false;
        
        try
        {
            ContentTypeRef contentTypeRef = FriendlyURL.getContentTypeRef();

            if (contentTypeRef != null && ContentType.findById(contentTypeRef) != null)
            {
                accept = true;
            }
        } catch (ValidationException e)
        {
            MsgObject mo = FurlMsg.getMsgObject("88");
            logger.error(mo.localize(), e);
        } catch (ApplicationException e)
        {
            MsgObject mo = FurlMsg.getMsgObject("88");
            logger.error(mo.localize(), e);
        }
        
        return accept;
    }

    /**
     * Returns null for an undecodable, empty or segment-less path, for any lookup failure (logged
     * under message 85) and when no item matches. A caller therefore cannot tell an error from a
     * miss by the return value alone.
     */
    @Override
    public UrlMapping getMapping(String sourceUrl, HttpServletRequest httpServletRequest)
    {
        try
        {
            sourceUrl = MapperUtil.getDecodedFriendlyURL(sourceUrl);
        } catch (ApplicationException ae)
        {
            MsgObject mo = FurlMsg.getMsgObject("85", sourceUrl);
            logger.error(mo.localize(), ae);
            return null;
        }
        
        if (!StringUtil.isEmpty(sourceUrl))
        {
            // A leading slash leaves element 0 empty, so element 1 is the first path segment.
            // "abc" splits to one element and "/" splits to none, so both fall through to null.
            String sourceUrlSplit[] = sourceUrl.split("/");
            if (sourceUrlSplit != null && sourceUrlSplit.length > 1)
            {
                String siteFurlName = sourceUrlSplit[1];
                String siteName = null;
                String relativePath;
                
                try
                {
                    // The first segment is looked up as a site; if no site matches, the whole path
                    // stays as the source URL and siteName stays null.
                    Site site = ContentUtil.getSiteByName(siteFurlName);
                    if (site != null)
                    {
                        // Removes the slash and the segment: for "/news/about" with a site found
                        // for "news", substring(5) leaves "/about". siteName then takes the site's
                        // own name, which may differ from its furl segment.
                        sourceUrl = sourceUrl.substring(siteFurlName.length() + 1);
                        siteName = site.getName();
                    }
                    relativePath = FurlUtil.getRelativePath(sourceUrl);
                } catch (ApplicationException ae)
                {
                    MsgObject mo = FurlMsg.getMsgObject("85",
                            sourceUrl);
                    logger.error(mo.localize(), ae);
                    return null;
                }
                
                UrlMapping mapping;
                try
                {
                    mapping = searchFriendlyUrlItem(siteName, relativePath, httpServletRequest);
                } catch (ApplicationException ae)
                {
                    MsgObject mo = FurlMsg.getMsgObject("85",
                            sourceUrl);
                    logger.error(mo.localize(), ae);
                    return null;
                }

                // A miss is logged only at info level; a null mapping is not treated as an error.
                if (mapping == null && logger.isInfoEnabled())
                {
                    MsgObject mo = FurlMsg.getMsgObject("83", sourceUrl);
                    logger.info(mo.localize());
                }
                return mapping;
            }
        }
        return null;
    }

    /**
     * The context must be non-null and supply "linkSpec", "requestContext" and "generateFull".
     * linkSpec is dereferenced later whenever a site is found for the channel.
     */
    @Override
    public String generateLink(ManagedObject managedObject, Map context)
            throws ApplicationException
    {
        if (managedObject == null)
        {
            return null;
        }

        LinkSpec linkSpec = (LinkSpec)context.get("linkSpec");
        RequestContext requestContext = (RequestContext)context.get("requestContext");
        Boolean generateFull = (Boolean)context.get("generateFull");

        // Objects of type "VgnExtTemplate" bypass the friendly URL lookup and get the default
        // link.
        if ("VgnExtTemplate".equals(managedObject.getObjectType().getData().getName()))
        {
            return printDefaultLink(linkSpec, requestContext, generateFull);
        }

        
        // A null source URL means no friendly URL applies, and the method returns null at the end.
        String sourceURL = MapperUtil.getVanitySourceUrl(managedObject, context, true, getName());
        
        if(sourceURL != null)
        {
            StringBuffer fullURL = new StringBuffer();
            sourceURL = MapperUtil.getEncodedFriendlyURL(sourceURL);
            
            // A Channel object supplies its own site; any other object relies on the "channel"
            // entry of the context.
            Channel channel = null;
            if(managedObject instanceof Channel)
            {
                channel = (Channel)managedObject;
            }
            else
            {
                channel = (Channel)context.get("channel");
            }
            
            Site site = null;
            try 
            {
                // Unlike getMapping, a failed site lookup here is not swallowed: it is wrapped
                // with message 202 and rethrown.
                site = ContentUtil.getSiteByChannel(channel);
            } 
            catch (ApplicationException e) 
            {
                MsgObject mo = FurlMsg.getMsgObject("202");
                throw ApplicationException.getOne(FriendlyURLMapper.class, mo, e);
            }
            
            if (site != null)
            {
                URLScheme urlScheme = linkSpec.getUrlScheme();
                // An explicit URL scheme on the link spec overrides the site's own setting for
                // including its name.
                boolean includeSiteName = urlScheme != null ? urlScheme.isIncludeSiteName()
                        : FurlUtil.isSiteNameIncluded(site);
                
                if (includeSiteName)
                {
                    // Example: site furl name "news" and encoded source "/about" give
                    // "/news/about" before request parameters are added.
                    String siteFurlName = site.getFurlName();
                    String encodedSiteFurlName = ManagedObject.encodeFurlName(siteFurlName);
                    fullURL.append("/");
                    fullURL.append(encodedSiteFurlName);
                }
            }

            fullURL.append(sourceURL);

            // Request parameters from the link spec are appended by
            // MapperUtil.processRequestParams, which returns the final link string.
            return MapperUtil.processRequestParams(fullURL, linkSpec);
        }

        return null;
    }

    /**
     * Repeats the content type check from accept, because getMapping calls this method without
     * checking first. A ValidationException is logged and gives null. Other ApplicationExceptions
     * propagate to getMapping, which logs them and returns null.
     */
    private UrlMapping searchFriendlyUrlItem(String siteName, String sourceURL,
            HttpServletRequest httpServletRequest) throws ApplicationException
    {
        UrlMapping urlMapping = null;
        ContentTypeRef contentTypeRef = FriendlyURL.getContentTypeRef();

        try
        {
            if (contentTypeRef == null || ContentType.findById(contentTypeRef) == null)
            {
                if (logger.isDebugEnabled())
                {
                    logger.debug("No instances of uri mapping type exist");
                }
                return null;
            }
        } catch (ValidationException vaexp)
        {
            if (logger.isErrorEnabled())
            {
                logger.error("Error obtaining FriendlyURL ContentType" + vaexp.getMessage());
            }
            return null;
        }

        if (logger.isDebugEnabled())
        {
            logger.debug("search for new friendly url item " + sourceURL);
        }

        // The item is matched by site name and site-relative path, so the same path under
        // different sites can map to different items.
        ContentInstance friendlyUrlCi = FriendlyURL.findBySourceURL(siteName, sourceURL);

        if (friendlyUrlCi != null)
        {
            // The request is passed through here, unlike the preload path, which has no request to
            // give.
            urlMapping = MapperUtil.createMappingFromItem(siteName, friendlyUrlCi,
                    httpServletRequest, true);

            if (urlMapping != null)
            {
                // add the uri mapping content as dependency
                urlMapping.addDependency(friendlyUrlCi.getContentManagementId().getId());

                if (logger.isDebugEnabled())
                {
                    logger.debug("mapping created "
                            + urlMapping.getMappedUrl().toString());
                }

                // The cache key joins the site name and the site-relative path, so "news" and
                // "/about" give "/news/about". With no site name the path alone is the key.
                String path = siteName != null ? "/" + siteName + sourceURL : sourceURL;
                // Only mappings that were actually built are cached; a miss leaves no cache entry,
                // so the next request for the same path searches again.
                FurlCacheUtil.addMapping(path, urlMapping);
            } else
            {
                if (logger.isDebugEnabled())
                {
                    logger.debug("URL mapping for the requested url is null");
                }
            }
        } else
        {
            if (logger.isDebugEnabled())
            {
                logger.debug("No instances of uri mapping type exist");
            }
        }

        return urlMapping;
    }

    /**
     * Builds a mapping with no site name and no request, as needed when preloading outside any
     * request.
     */
    private static UrlMapping createMappingFromItem(ContentInstance friendlyUrlCi)
            throws ApplicationException
    {
        return MapperUtil.createMappingFromItem(null, friendlyUrlCi, null, true);
    }

    /**
     * Errors for single items are logged and that item is skipped, so one bad item does not stop
     * the preload. A VgnException from the type lookup or findAll is logged and ends the whole
     * preload.
     */
    private static void loadFriendlyUrlItems()
    {
        try
        {
            ContentTypeRef contentTypeRef = FriendlyURL.getContentTypeRef();

            if (contentTypeRef != null && ContentType.findById(contentTypeRef) != null)
            {
                List list = FriendlyURL.findAll();

                // An empty result is logged as an error, and the cache is left unchanged.
                if (list.size() > 0)
                {
                    UrlMapping urlMapping;
                    ContentInstance friendlyUrlCi;
                    String sourceURL;
                    for (Iterator iter = list.iterator(); iter.hasNext();)
                    {
                        friendlyUrlCi = (ContentInstance)iter.next();
                        

                        try
                        {
                            urlMapping = createMappingFromItem(friendlyUrlCi);
                        } catch(ApplicationException ae)
                        {
                            // The SourceUrl attribute is read only to name the failing item in the
                            // log.
                            sourceURL = MapperUtil.getStringAttribute(friendlyUrlCi, "SourceUrl");
                            MsgObject mo = FurlMsg.getMsgObject(
                                    "201", sourceURL, ae.getMessage());
                            // the exception message is part of the logged message
                            logger.error(mo.localize());
                            continue;
                        }

                        // Redirect mappings are never preloaded, so they are only cached through
                        // searchFriendlyUrlItem on a request.
                        if (urlMapping != null && !urlMapping.getMappedUrl().isRedirect())
                        {
                            // add the uri mapping content as dependency
                            urlMapping.addDependency(friendlyUrlCi.getContentManagementId().getId());
                            String requestURL = urlMapping.getRequestUrl();

                            // add the channel to site mapping to url
                            try
                            {
                                // The channel reference is read from "ChannelLink" first, with
                                // "ChannelLink_Ref" as the fallback.
                                String channelLink = MapperUtil.getStringAttribute(friendlyUrlCi,
                                        "ChannelLink");
                                if (channelLink == null)
                                {
                                    channelLink = MapperUtil.getStringAttribute(friendlyUrlCi,
                                            "ChannelLink_Ref");
                                }

                                if (channelLink != null)
                                {
                                    Channel channel = (Channel)ContentUtil
                                            .getManagedObject(new ManagedObjectVCMRef(channelLink));

                                    Site site = (Site)ContentUtil.getManagedObject(channel.getData()
                                            .getSiteRef());

                                    if (site != null)
                                    {
                                        // Prefixes the site name to match the cache keys written
                                        // by searchFriendlyUrlItem: site "news" and request URL
                                        // "/about" give "/news/about". Without a channel link the
                                        // bare request URL is the key.
                                        requestURL = "/" + site.getData().getName() + requestURL;
                                    }
                                }
                            } catch (ApplicationException ae)
                            {
                                MsgObject mo = FurlMsg.getMsgObject(
                                        "89", requestURL);
                                // A failed channel or site lookup is logged and the item skipped,
                                // like a mapping that fails to build.
                                logger.error(mo.localize(), ae);
                                continue;

                            }

                            // The key is the item's request URL, with the site name prefixed when
                            // a site was found.
                            FurlCacheUtil.addMapping(requestURL, urlMapping);
                        }
                    }
                } else
                {
                    logger.error("No instances of uri mapping type exist");
                }
            } else
            {
                logger.error("Unable to retrieve uri mapping content type name :VgnExtFriendlyURL");
            }
        } catch (VgnException ve)
        {
            logger.error("Error Occurred retrieving managed mapping, Error :"
                    + ve.getLocalizedMessage(), ve);
        }
    }
}
