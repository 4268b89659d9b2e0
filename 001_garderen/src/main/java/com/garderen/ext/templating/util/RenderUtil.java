package com.garderen.ext.templating.util;

import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.common.util.StringUtil;
import com.garderen.ext.templating.cache.IObjectCache;
import com.garderen.ext.templating.cache.IObjectCacheExt;
import com.garderen.ext.templating.cache.RenderedManagedObject;
import com.garderen.ext.templating.cache.RenderedManagedObjectCacheKey;
import com.garderen.ext.templating.cache.rules.IInvalidationRule;
import com.garderen.ext.templating.cache.rules.IRuleSet;
import com.garderen.ext.templating.cache.rules.IRulesManager;
import com.garderen.ext.templating.cache.rules.RulesManagerFactory;
import com.garderen.ext.templating.client.javabean.ContentComponent;
import com.garderen.ext.templating.client.javabean.ContentComponentContainer;
import com.garderen.ext.templating.client.javabean.ICacheableObject;
import com.garderen.ext.templating.client.javabean.IDisplayParameterEnabledComponent;
import com.garderen.ext.templating.client.javabean.IDisplayViewScriptEnabled;
import com.garderen.ext.templating.client.javabean.Page;
import com.garderen.ext.templating.client.javabean.PageLayout;
import com.garderen.ext.templating.client.javabean.RegionLayout;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.ext.templating.client.javabean.Theme;
import com.garderen.ext.templating.link.DefaultLinkPrinter;
import com.garderen.ext.templating.link.LinkBuilder;
import com.garderen.ext.templating.link.LinkSpec;
import com.garderen.hpd.api.DependencyName;
import com.garderen.hpd.api.DependencySet;
import com.garderen.hpd.api.HPDException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;
import javax.xml.transform.Source;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * Handles rendering of ContentInstances, Template layouts etc.
 *
 */
public class RenderUtil
{
    private static final ContextLogger logger = LoggingManager.getContextLogger(RenderUtil.class);

    /**
     * Name under which the request context is passed to the XSL as a parameter, so extension
     * callbacks can reach it.
     */
    private static final String XSL_REQUEST_CONTEXT_PARAM_NAME = "requestContext";

    /**
     * Indicates that the template type is a VAP
     */
    public static final int TEMPLATE_TYPE_VAP = 1;

    /**
     * Indicates that the template type is a JSP
     */
    public static final int TEMPLATE_TYPE_JSP = 2;

    /**
     * Indicates that the template type is external outside of WCP
     */
    public static final int TEMPLATE_TYPE_EXTERNAL = 101;

    /**
     * Constant for Page Layout. Content Component rendering on Base pages is done with this type
     * of object
     */
    public static final int TEMPLATE_TYPE_MANAGED_LAYOUT = 3;

    /**
     * Constant for Page Layout.Content Component rendering on Designed pages is done with this type
     * of object
     */
    public static final int TEMPLATE_TYPE_DESIGNED_PAGE = 4;

    /**
     * Indicates that we couldn't find the template type
     */
    public static final int TEMPLATE_TYPE_UNKNOWN = -1;

    /**
     * Captured once at class load and used only for log messages.
     */
    private static final Locale defaultLocale = Locale.getDefault();

    // Used to indicate if fragment debug should be enabled...
    private static final ThreadLocal<Object> fragmentDebug = new ThreadLocal<Object>();

    /**
     * Maps a lowercase view suffix to its renderer type. It is filled only in the static block.
     */
    private static Map viewRenderers = new HashMap();

    private static final String JSP = "JSP";

    private static final String XSL = "XSL";

    private static final String VARIATIONS_SUFFIX = "-variations";

    private static final String URI_LOCATION = "Location";
    private static final String URI_CONNECTION = "Connection";
    private static final String URI_CLOSE = "close";
    
    static {
        // jsp renderers
        viewRenderers.put("jsp", JSP);
        viewRenderers.put("html", JSP);
        viewRenderers.put("htm", JSP);

        // xsl renderers
        viewRenderers.put("xsl", XSL);
        viewRenderers.put("xslt", XSL);
    }

    /** Renders the ContentComponent
     *
     * @param requestContext       RequestContext
     * @param mo                   the IManagedObject to be rendered
     * @param xslOverride          display href of the optional XSLT
     * @param jspOverride          display href of the optional JSP file
     * @param regionTTL            region TTL
     *
     * @throws ApplicationException if an error occurs
     */
    public static void renderContentItem(RequestContext requestContext, ManagedObject mo,
                                         String xslOverride, String jspOverride,
                                         String regionTTL)
            throws ApplicationException
    {
        // If we're previewing, do not retrieve from the cache..
        boolean retrieveFromCache = !requestContext.isPreview();
        // isNested = false, so this call brackets its output with
        // startRenderedManagedObjectOutput/endRenderedManagedObjectOutput and registers its own
        // region dependencies.
        renderContentItem(requestContext, mo, xslOverride, jspOverride, regionTTL, retrieveFromCache, false);
    }

    public static void renderContentItem(RequestContext requestContext, ManagedObject mo )
            throws ApplicationException
    {
        // This overload passes isNested = true. No start/end output bracket is written, no HPD
        // region dependency set is added, and the TTL of a cacheable component is not restored
        // from the cache. The outer render is left to do these.
        renderContentItem(requestContext, mo, null, null, null, !requestContext.isPreview(), true);
    }

    /** Renders the ContentComponent
     *
     * @param requestContext       RequestContext
     * @param mo                   the IManagedObject to be rendered
     * @param xslOverride          display href of the optional XSLT
     * @param jspOverride          display href of the optional JSP file
     * @param regionTTL            region TTL
     * @param retrieveFromCache    whether or not to try to retrieve the item from the cache.
     *
     * @throws ApplicationException if an error occurs
     */
    public static void renderContentItem(RequestContext requestContext, ManagedObject mo,
                                         String xslOverride, String jspOverride,
                                         String regionTTL, boolean retrieveFromCache,
                                         boolean isNested)
            throws ApplicationException
    {
      // The finally clears the fragment debug flag on every exit, including the early returns for
      // invalid display views and thrown exceptions, unless it was already set when this call began.
      boolean fragmentDebugWasEnabled = fragmentDebugEnabled();
      try {
         String renderedContentItem = null;
         String renderString = null;
         RenderedManagedObject renderMO = null;

        /*
         * Fragment debugging is off by default. It is enabled by a special request parameter,
         * which sets a flag on the threadlocal for the duration of this call.
         */

          String fragmentDebugParameter = SysUtil.getFragmentDebugParameter();
          // Fragment debug needs a configured parameter name, a request context and a request.
          // Only the value "true", in any case, enables it.
          if (fragmentDebugParameter != null && fragmentDebugParameter.length() > 0 && requestContext != null)
         {
            HttpServletRequest req = requestContext.getRequest();
            if (req != null)
            {
               String fd = RequestUtil.getParameter(req, fragmentDebugParameter);
               if ("true".equalsIgnoreCase(fd)) {
                  // fragment debugging indicates non cacheable for the page
                  if (SysUtil.isHPDInstalled(requestContext)){
                     requestContext.setHPDNonCacheable("fragment debug enabled");
                  }
                  enableFragmentDebug();
               }
            }
         }

         if (logger.isDebugEnabled())
            logger.debug("RenderUtil.renderContentItem: Entering renderContentItem");

         if (mo != null)
         {
            boolean hasDisplayView = false;
            Map displayViewParams = null;

            if (mo instanceof IDisplayViewScriptEnabled)
            {
               IDisplayViewScriptEnabled displayViewEnabledMO = (IDisplayViewScriptEnabled) mo;

               String displayViewUri = displayViewEnabledMO.getDisplayViewUri();

               if (displayViewUri != null)
               {
                  displayViewUri = TemplatingUtil.convertUriToViewerContext(displayViewUri);

                  hasDisplayView = true;
                  displayViewParams = displayViewEnabledMO.getDisplayViewParams();

                  // if the URI does not contain a suffix, then this is an invalid displayview selection
                  String renderType = getRendererType(displayViewUri);
                  // getRendererType returns null for a suffix that is not in viewRenderers, for
                  // example ".txt". An error message is printed in place of the item.
                  if (renderType == null)
                  {
                    logger.error(" Invalid displayview URI - " + displayViewUri);
                    requestContext.printString(requestContext.getMessage("69"));
                    return;
                  }
                  else if (renderType.equals(JSP))
                  {
                     // A JSP cannot receive XSL parameters, so the display view parameters are
                     // copied into request attributes instead.
                     jspOverride = displayViewUri;
                     /*
                      * If we're using a JSP, we need to add any display parameters
                      * to the servlet request object.
                      */
                     if (displayViewParams != null && displayViewParams.size() > 0)
                     {
                        HttpServletRequest request = requestContext.getRequest();
                        addAttributesToRequest(request, displayViewParams);
                     }
                  }
                  else if (getRendererType(displayViewUri).equals(XSL))
                  {
                     // The XSL display view wins over a JSP override from the caller. A non-null
                     // jspOverride would otherwise send rendering to callJsp.
                     xslOverride = displayViewUri;

                     if (jspOverride != null)
                     {
                        jspOverride = null;
                     }
                  }
                  else
                  {
                     logger.error(" Invalid displayview URI - " + displayViewUri);
                     requestContext.printString(requestContext.getMessage("69"));
                     return;
                  }
               }
            }

            String actualXsltUri = null;

            String appInstanceName = null;
            Site site = requestContext.getCurrentSite();
            if (site != null)
            {
                appInstanceName = SysUtil.getDefaultAppInstanceNameIfNull(site);
            }
            if (appInstanceName == null)
            {
                appInstanceName = SysUtil.getAppInstanceName();
            }

            // Precedence is jspOverride, then xslOverride, then the content type's
            // "vign-viewer-xslt" attribute, then the default XSL under the viewer context.
            if (jspOverride == null)
            {
                if (xslOverride != null)
                {
                   // UDV-edited XSL, or OOB default XSL
                   actualXsltUri = xslOverride;
                }
                else
                {
                  // get XSLT from content type
                  ObjectType ot = mo.getObjectType();
                  actualXsltUri = (String)ot.getAttributeValue("vign-viewer-xslt");
                  actualXsltUri = TemplatingUtil.convertUriToViewerContext(actualXsltUri);

                  if (actualXsltUri == null || actualXsltUri.length() == 0)
                  {
                     if (logger.isDebugEnabled())
                     {
                        logger.debug("RenderUtil.renderContentItem: Content type has no XSLT URI - setting default");
                     }
                     actualXsltUri = SysUtil.getViewerContext() + "/xsl/defaultXSLTemplate.xsl";
                  }
                  else
                  {
                     // The content type's default view may itself be a JSP. In that case it is
                     // handled as a JSP override and no XSL is used.
                     if (JSP.equals(getRendererType(actualXsltUri)))
                     {
                        if (logger.isDebugEnabled())
                        {
                           logger.debug("--Using content type default view: " + actualXsltUri + " as JSP override.");
                        }
                        jspOverride = actualXsltUri;
                        // renderString is part of the cache key, so one item rendered with
                        // different views is cached under separate keys.
                        renderString = jspOverride;
                        actualXsltUri = null;
                     }  // JSP
                  }
                }

                if (jspOverride == null)
                {
                    renderString = actualXsltUri;
                    // Relative XSL URIs are made absolute because transform opens them with
                    // java.net.URL.
                    if (!(actualXsltUri.startsWith("http://") || actualXsltUri.startsWith("https://")) && actualXsltUri != null)
                    {
                        actualXsltUri = SysUtil.getFullURL(actualXsltUri, appInstanceName);
                    }
                } // if
            } // if
            else // jspOverride != null
            {
               // UDV-supplied JSP
               renderString = jspOverride;
            }

            RenderedManagedObjectCacheKey key = null;
            String depKey = null;
            String trackingListCacheKey = null;
            IObjectCache cache = requestContext.getObjectCache();
            boolean refreshClicked = false;
            // && binds tighter than ||, so this reads retrieveFromCache && ((in management CDS &&
            // no "vgnextnoice") || outside management CDS). When it is false, key and depKey stay
            // null, so nothing is read from the cache here and handleNewContentItem stores
            // nothing.
            if (retrieveFromCache &&
                (requestContext.inMgmtCDS() &&
                     requestContext.getParameter("vgnextnoice") == null ||
                    !requestContext.inMgmtCDS()))
            {
               // depKey and the tracking key are the key's string plus a suffix. A key string "K"
               // gives "K-dependencies" and "K-tracking".
               key = new RenderedManagedObjectCacheKey(mo, requestContext, renderString);
               depKey = key + "-dependencies";
               trackingListCacheKey = key + "-tracking";

               renderMO = getRenderedMOFromCache(key, mo);
               if (renderMO != null)
               {
                  renderedContentItem = renderMO.getRenderedHtmlFragment();

                  /*
                   * Once we have a renderedMO, with more than one variations
                   * the renderedMO doesn't know which variation it represents.
                   * We should use the cache key from the renderMO for getting
                   * dependency lists
                   */
                  String cacheKey = renderMO.getFragmentCacheKey();
                  // A single key can map to several cached variations. The fragment cache key from
                  // the cached object picks the variation, so the dependency and tracking keys are
                  // built from it rather than from the request key.
                  depKey = cacheKey + "-dependencies";
                  trackingListCacheKey = cacheKey + "-tracking";

               }

               // If we are using the "refresh" feature in the CMA, we
               // have to refresh this cache
               if (requestContext.inMgmtCDS())
               {
                  // "vgnextrefresh" in the management CDS discards the cached fragment but keeps
                  // the key, so the fresh render is stored again.
                  refreshClicked  = requestContext.getParameter("vgnextrefresh") != null;
                  
                  if (refreshClicked)
                  {
                     renderedContentItem = null;
                     // Only plain content instances (not Template, Page or ContentComponent) have
                     // their site-to-channel cache entry invalidated.
                     if (mo instanceof ContentInstance &&
                                        !(mo instanceof Template || mo instanceof Page || mo instanceof ContentComponent))
                     {
                        ContentUtil.invalidateSiteCiToChannelCache(requestContext.getCurrentSite(), (ContentInstance)mo);
                        
                        ManagedObject primaryRequestedObject = requestContext.getPrimaryRequestedObject();
                        // When the refreshed item is the page's primary object, the channel is
                        // reset and resolved again so merchandising data matches the new content.
                        if (primaryRequestedObject != null && 
                              primaryRequestedObject.getContentManagementId().getId().equals(mo.getContentManagementId().getId()))
                        {
                           // must null out the channel so that it gets re-queried in server-side preview
                           requestContext.setRequestedChannel(null);
                           new ChannelResolver().populate(requestContext);  // populate merch structures for server-side preview                                                   
                        }
                     }
                  }
               }
            } // if (retrieveFromCache ...)

            ContextLogger traceLogger = SysUtil.getPageTraceLogger();
            if (traceLogger.isDebugEnabled())
            {
               String msg = SysUtil.getMessage("603", mo.getName(), requestContext.getRegionName());
               traceLogger.debug(msg);
            }

            List dependencies = null;
            if (depKey != null)
               dependencies = (List) cache.getSimpleObject(depKey);

            // The cached fragment is reused only when its dependency list is also cached. A
            // fragment without a dependency list is rendered again, with warning 614, so that its
            // region dependencies get registered and stored again.
            if ((renderedContentItem != null) && (dependencies != null))
            {
                if (!isNested)
                {
                   requestContext.startRenderedManagedObjectOutput();
                }
                requestContext.addRegionDependencies(dependencies);

                if (traceLogger.isDebugEnabled() && (renderMO != null) )
                {
                    String msg = SysUtil.getMessage("602",
                                                        Long.toString(renderMO.getRemainingTTL()),
                                                        Long.toString(renderMO.getOriginalTTL()));
                    traceLogger.debug(msg);
                }
                if (SysUtil.isHPDInstalled(requestContext))
                {
                  String context = "VGN-EXT-TEMPLATING " + mo.getName();
                  if (mo instanceof ContentComponent)
                  {
                     // If the component is cacheable, then we restore any remaining ttl that will be
                     // inherited by all containers.
                     // The nested flag maintains the proper ttls for any nested components that have
                     // already been removed during page rendering and are still in use by parent
                     // components or the page.
                     if (((ContentComponent) mo).isHPDCacheable(requestContext) &&
                           !isNested)
                     {
                        // renderedContentItem is only assigned from renderMO, so renderMO is
                        // non-null in this branch.
                        requestContext.getCachingContext().setTimeToLive(renderMO.getRemainingTTL(), context);
                     }
                     else
                     {
                        // If it is non-cacheable, then that info is propagated too.
                        String msg = SysUtil.getMessage("VGN_EXT_RU_NON_CACHEABLE_COMPONENT");
                        requestContext.setHPDNonCacheable(msg);
                     }
                  }
                  // register the rendered item itself as a rendering dependency
                  requestContext.addRenderingDependency(mo.getContentManagementId().getId());
                  
                  if (!isNested)
                  {
                      // Nested renders leave the region dependency set to the outermost render.
                      addHPDRegionDependencies(requestContext, mo.getContentManagementId(), renderMO);
                  }
                }
                if (!isNested)
                {
                   requestContext.endRenderedManagedObjectOutput();
                }
            }
            else
            {
               if (renderedContentItem != null)
               {
                  String msg = SysUtil.getMessage("614", new Object[] { mo.getName(),
                                                                        requestContext.getRegionName(),
                                                                        depKey });
                  traceLogger.warn(msg);
               }
               // key may be null here (cache not consulted). In that case the item is rendered but
               // not stored.
               renderedContentItem = handleNewContentItem(mo, requestContext,
                                           actualXsltUri, jspOverride,
                                           key, depKey, regionTTL, displayViewParams, isNested);
            }

            if (renderedContentItem != null)
            {
               requestContext.printString(renderedContentItem);
            }
         } // if
      }

      finally {
         if (!fragmentDebugWasEnabled)
         {
            disableFragmentDebug();
         }
      }
   }

     public static RenderedManagedObject getRenderedMOFromCache(RenderedManagedObjectCacheKey cacheKey,
                                                                ManagedObject mo)
         throws ApplicationException
     {
         RenderedManagedObject renderMO = null;
         
         IObjectCache cache = SysUtil.getObjectCache();
         // An IObjectCacheExt returns the stored object with its TTLs. A plain cache returns only
         // the fragment, which is wrapped with newly computed TTL and key values.
         if (cache instanceof IObjectCacheExt)
         {
            IObjectCacheExt cacheExt = (IObjectCacheExt)cache;
            renderMO = cacheExt.getRenderedManagedObjectData(cacheKey, true);
         }
         else
         {
            String fragment = cache.getRenderedManagedObject(cacheKey);
            if (fragment != null)
            {
               renderMO = createRenderedManagedObject(fragment, cacheKey, mo);
            }

            return renderMO;
        }
        return renderMO;
     }

    private static RenderedManagedObject createRenderedManagedObject(String fragment,
                                                                       RenderedManagedObjectCacheKey key,
                                                                       ManagedObject mo)
        throws ApplicationException
    {
        RenderedManagedObject renderMO = new RenderedManagedObject();

        renderMO.setRenderedHtmlFragment(fragment);

        String variationCacheKey = getCacheKey(key);
        renderMO.setFragmentCacheKey(variationCacheKey);

        
        ManagedObject moKey = key.getManagedObject();
        long ttl;
        if (mo instanceof ICacheableObject)
        {
           ICacheableObject cacheableObj = (ICacheableObject)moKey;
           ttl = cacheableObj.getTTL();
        }
        else
           ttl = key.getRequestContext().getEffectiveContentInstanceTTL();
        
        // A freshly built object starts with remaining TTL equal to original TTL, since the plain
        // cache returns no elapsed time.
        renderMO.setOriginalTTL(ttl);
        renderMO.setRemainingTTL(ttl);

        return renderMO;
    }

    private static String handleNewContentItem(ManagedObject mo,
                                               RequestContext requestContext,
                                               String actualXsltUri,
                                               String jspOverride,
                                               RenderedManagedObjectCacheKey key,
                                               String depKey,
                                               String regionTTL,
                                               Map displayViewParams,
                                               boolean isNested)
            throws ApplicationException
    {
        String renderedContentItem = null;
        IObjectCache cache = requestContext.getObjectCache();
        // Used only inside the key != null block below.
        String trackingListCacheKey = key + "-tracking";
        // The item is set on the request context before rendering so that the JSP or XSL being run
        // can see it.
        requestContext.setRenderedManagedObject(mo);
        
        if (!isNested)
        {
           requestContext.startRenderedManagedObjectOutput();
        }
        try {
            if (jspOverride != null)
                renderedContentItem = callJsp(requestContext, mo, jspOverride);
            else
               renderedContentItem = transform(requestContext, mo,
                                            actualXsltUri, null, displayViewParams);
         }
         catch (Exception exception)
         {

            // only rethrow if render request
            logger.error("RenderUtil.renderContentItem:  " + exception.getMessage());
            // On a render request the exception is rethrown when "render.allowviewexceptions"
            // allows it. Otherwise an error message is printed, null is returned and nothing is
            // cached.
            throwExceptionIfRender(requestContext, exception);
                    
            try
            {
                logger.error("RenderUtil.renderContentItem: Content Component encountered an error = " +
                             SysUtil.convertExceptionToString(exception));
                requestContext.printString(requestContext.getMessage("69"));
            }
            catch (Exception exp)
            {
                throw SysUtil.getApplicationException(RenderUtil.class, exp);
            }

      }

        /*
        we must update the depkey in the following code of this function so that
        when this code is reached the second time in the same request, the
        correct depkey is calculated.
        */
  
        if (key != null && renderedContentItem != null)
        {
            // With no-cache requested, any existing fragment and dependency entries are evicted
            // instead of stored, and the page is marked non-cacheable for HPD.
            if ( requestContext.isNoCache() )
            {
                cache.removeRenderedManagedObject(key);
                cache.removeSimpleObject(depKey);
                if (SysUtil.isHPDInstalled(requestContext))
                {
                   String context = SysUtil.getMessage("613");
                   requestContext.setHPDNonCacheable(context);
                }
            }
            else
            {
                if (logger.isDebugEnabled())
                {
                    logger.debug("RenderUtil.renderContentItem: rendered output, putting into cache.");
                }
                if (mo instanceof ContentComponent)
                {
                    ContentComponent component = (ContentComponent) mo;
                    // Contextual dependencies and TTL values are set before the put, while the
                    // component is still the one being rendered. resetTtlValues at the end of this
                    // block puts them back.
                    component.registerContextualDependencies(requestContext);
                    component.setTtlValues(requestContext, regionTTL);
                    cache.putRenderedManagedObject(key, renderedContentItem);
                }
                else
                {
                    requestContext.setCachingValuesForContentInstance();
                    // register the rendered item itself as a rendering dependency
                    requestContext.addRenderingDependency(mo.getContentManagementId().getId());
                    // For items that are not components, a fragment is stored only when the cache
                    // is an IObjectCacheExt. An ICacheableObject goes through the plain put, and
                    // any other item is stored with the effective content instance TTL.
                    if ( cache instanceof IObjectCacheExt)
                    {
                        if (mo instanceof ICacheableObject)
                        {
                           cache.putRenderedManagedObject(key, renderedContentItem);
                        }
                        else
                        {
                           ((IObjectCacheExt)cache).putRenderedManagedObject(
                              key, renderedContentItem, requestContext.getEffectiveContentInstanceTTL());
                        }
                    }
                }

                /**
                 * We're going to call this to retrieve the fragment cache key
                 * instead of doing it locally in this method.
                 */
                long effectiveTTL = -1;
                // Reading the entry back gives the variation-specific fragment cache key and its
                // remaining TTL. The dependency list is then stored under that same variation with
                // that TTL. If nothing is read back, depKey keeps its earlier value and
                // effectiveTTL stays -1.
                RenderedManagedObject rmo = getRenderedMOFromCache(key, mo);
                if (rmo != null)
                {
                    renderedContentItem = rmo.getRenderedHtmlFragment();
                    depKey = rmo.getFragmentCacheKey() + "-dependencies";
                    trackingListCacheKey = rmo.getFragmentCacheKey() + "-tracking";
                    
                    effectiveTTL = rmo.getRemainingTTL();
                }
            
                // This entry is what lets the cached path in renderContentItem succeed on a later
                // request. Without it, the fragment is rendered again.
                cache.putSimpleObject(depKey, requestContext.getRegionDependencies(), effectiveTTL);

                /**
                 * Put the list of tracked content managed objects into the
                 * cache so that when you do a page tracing hit, we pull the
                 * deps out of the cache, loop them, and then get the tracking
                 * list too.
                 */

                List tracked = requestContext.getRegionTrackingList();
                // The tracking list is stored only when non-empty, and without a TTL.
                if (tracked != null && !tracked.isEmpty())
                {
                   cache.putSimpleObject(trackingListCacheKey, tracked);
                }

                if (!isNested)
                {
                   registerComponentDependencies(mo, requestContext, key);
                }

                /**
                 * Once this component has completed rendering, return the ttl levels
                 * to what they were previously
                 */

                if (mo instanceof ContentComponent)
                {
                    ContentComponent component = (ContentComponent)mo;
                    component.resetTtlValues();
                }
            }
        }
        // The output started above is ended whether or not anything was rendered or cached.
        if (!isNested)
        {
           requestContext.endRenderedManagedObjectOutput();
        }

        return renderedContentItem;
    }

    /**
     * Registers the rendering dependencies and the TTL of the component with the caching context
     *
     * @param mo the component
     * @param requestContext the request context for this invocation of the component
     * @param key the cache key of the rendered component
     */
    public static void registerComponentDependencies(ManagedObject mo, RequestContext requestContext, RenderedManagedObjectCacheKey key)
        throws ApplicationException
    {
        /**
         * This method is responsible for determining a component's cachability (RTTL)
         * and setting it in the caching context.
         */
        String context = "VGN-EXT-TEMPLATING " + mo.getName();
        long effectiveTTL = -1;
        boolean isHPDInstalled = SysUtil.isHPDInstalled(requestContext);
        boolean isPreview = requestContext.inMgmtCDS();

        /**
         * Preemptively add deps since we'll need to know about a mo change to refresh in preview
         */
        if (isHPDInstalled || isPreview)
        {
            if (mo instanceof ContentComponent)
            {
                // Adds the image static file as a region dependency. Any failure is only logged.
                addStaticFileDependency(requestContext, mo);
                
                if (((ContentComponent)mo).getDisplayView() != null)
                    requestContext.addRenderingDependency(((ContentComponent)mo).getDisplayView().getContentManagementId().getId());
            }
            
            // add the main rendered item dependency
            requestContext.addRenderingDependency(mo.getContentManagementId().getId());
        }

        if (isHPDInstalled)
        {
           if (mo instanceof ContentComponent)
           {
               // If the component is cacheable, then we restore any remaining ttl that will be
                // inherited by all containers.
               if ( ((ContentComponent)mo).isHPDCacheable(requestContext) )
               {
                  // A cacheable component makes the page vary by each of its sensitive cookies,
                  // and its TTL comes from the cache key's managed object.
                  List cookieNames;
                  cookieNames = ((ContentComponent)mo).getSensitiveCookies(requestContext);
                  if(cookieNames != null && cookieNames.size() > 0)
                  {
                     String cachingSensitivity = null;
                     for(Iterator i=cookieNames.iterator();i.hasNext();)
                     {
                        cachingSensitivity = (String)i.next();
                        
                        if (logger.isDebugEnabled())
                        {
                           logger.debug("sensitive cookie:\n " + cachingSensitivity);
                        }

                        requestContext.getCachingContext().varyByCookie(cachingSensitivity);
                     }
                  }

                  effectiveTTL = ((ContentComponent) key.getManagedObject()).getTTL();
               }
               else
               {
                  // A non-cacheable component marks the whole page non-cacheable. effectiveTTL
                  // stays -1 and is still passed to setTimeToLive below.
                  String msg = SysUtil.getMessage("612");
                  ManagedObjectVCMRef movr = mo.getContentManagementId();
                  requestContext.setHPDNonCacheable(msg+" ["+movr+"]");
                  if (logger.isDebugEnabled())
                  {
                     StringBuffer sb = new StringBuffer("RenderUtil.registerRegionInfoWithHPD: ");
                     sb.append(msg);
                     sb.append(" [");
                     if (movr != null)
                     {
                        sb.append(movr.getId());
                     }
                     else
                     {
                        sb.append("<mo id is null>");
                     }
                     sb.append("] [");
                     String monm = mo.getName();
                     if (monm != null)
                     {
                        // Names over 40 characters are cut in the log. A 50-character name logs
                        // its first 40 characters plus "...".
                        if (monm.length() <= 40)
                        {
                           sb.append(monm);
                        }
                        else
                        {
                           sb.append(monm.substring(0,40));
                           sb.append("...");
                        }
                     }
                     else
                     {
                        sb.append("<mo name is null>");
                     }
                     sb.append("]");
                     logger.debug(sb.toString());
                  }
               }
           }
           else
           {
              // to hpd, containers are the same as raw (non componentized) content instances
              effectiveTTL = requestContext.getEffectiveContentInstanceTTL();
           }

           // Set up a TTL
           requestContext.getCachingContext().setTimeToLive(effectiveTTL,  context);

           // read it back from the object cache
           RenderedManagedObject renderMO;
           IObjectCache cache = requestContext.getObjectCache();
           if ( cache instanceof IObjectCacheExt)
           {
              IObjectCacheExt cacheExt = (IObjectCacheExt) cache;
              renderMO = cacheExt.getRenderedManagedObjectData(key, false);
           }
           else
           {
              // Without IObjectCacheExt, an object with no fragment is built only to carry the
              // fragment cache key used for the dependency set name.
              renderMO = createRenderedManagedObject(null, key, mo);
           }
           
           if (renderMO != null)
           {
              /**
               * Tell the caching framework who the dependencies for this region are by
               * pulling them out of the request context and setting them in the caching context.
               */
              addHPDRegionDependencies(requestContext, mo.getContentManagementId(), renderMO);
           }
        }
    }

    public static void addHPDRegionDependencies(RequestContext rc, ManagedObjectVCMRef moVcmRef, RenderedManagedObject renderMO)
    {
        /**
         * Tell the caching framework who the dependencies for this region are by
         * pulling them out of the request context and setting them in the caching context.
         */
       List dependencies = rc.getRegionDependencies();
        // Nothing is registered for a null or empty dependency list.
        if (dependencies != null && !dependencies.isEmpty())
        {
            // register all rendering dependencies for this region
            DependencySet dependencySet = rc.getCachingContext().newDependencySet();
            dependencySet.mustRecord(true);
            dependencySet.addAll(rc.getDependencyNames(dependencies));

            try 
            {
                // The set is named after the hashed fragment cache key, so each cached variation
                // gets its own dependency set.
                DependencyName setName = rc.getDependencyName(renderMO.getHashedFragmentCacheKey());
                rc.getCachingContext().addDependencySet(setName, dependencySet);
                
                ContextLogger traceLog = SysUtil.getPageTraceLogger();
                if (traceLog.isDebugEnabled())
                {
                    String msg = SysUtil.getMessage("604", setName, Integer.toString(dependencies.size()));
                    traceLog.debug(msg);
                    
                    for (Iterator i = dependencies.iterator(); i.hasNext();)
                    {
                        String dep = (String)i.next();
                        msg = SysUtil.getMessage("609", dep, SysUtil.getDescriptionForDependency(dep,true));
                        traceLog.debug(msg);
                    }
                }
                        
            }
            catch (HPDException ae) 
            {
                String msg = SysUtil.getMessage("VGN_EXT_RU_ERR_ADD_DEPS");
                logger.warn(msg, ae);
                // If the dependency set cannot be added, the page is made non-cacheable. The check
                // keeps an earlier non-cacheable reason from being replaced.
                if (rc.getCachingContext().isCacheable())
                {
                    rc.getCachingContext().setNonCacheable(msg);
                }
            }
        }
    }

    private static String getCacheKey(RenderedManagedObjectCacheKey key)
        throws ApplicationException
    {
       // An ICacheableObject builds its own variation key. Everything else uses the key's plain
       // string.
       if (key.getManagedObject() instanceof ICacheableObject)
       {
          return ((ICacheableObject)key.getManagedObject()).createCacheKey(key);
       }
       else
          return key.getCacheKeyString();
    }

    private static void addStaticFileDependency(RequestContext requestContext,
                                                ManagedObject mo) 
    {
        try 
        {
            StaticFile sf = getAssociatedStaticFile(mo);
            if (sf != null)
            {
                requestContext.addRegionDependency(sf.getContentManagementId().getId());
            }
        }
        catch (Exception ex) 
        {
            logger.error("No image is configured for the Image Component ");
        }
    }

    public static StaticFile getAssociatedStaticFile(ManagedObject mObj) throws ApplicationException, ValidationException
      {
          
          StaticFile sf = null;
         if (mObj.getAttributes() != null)
         {
              boolean foundAttributeForImage = false;
              AttributeData attribDataForImage = null;
              // Takes the first attribute named "image". attribDataForImage is reset on each miss,
              // so it is null unless a match was found.
              for(int numOfAttributes=0;numOfAttributes < mObj.getAttributes().length;numOfAttributes++)
              {
                  attribDataForImage = mObj.getAttributes()[numOfAttributes];
                  if(attribDataForImage.getAttributeDefinition().getName().equals("image"))
                  {
                      foundAttributeForImage = true;
                      break;
                  }
                  attribDataForImage = null;
              }
              if(foundAttributeForImage)
              {
                  // An image attribute with no value gives null rather than a lookup.
                  if (attribDataForImage.getValue() == null)
                  {
                      logger.error("No image is configured for the Image Component, hence\tskip processing");
                      return sf;
                  }
                  // The attribute value is used as a placement path, and the first match is
                  // returned.
                  IPagingList pl = StaticFile.findByPlacementPath(new String[] { attribDataForImage.getValue().toString() }, null);
                  sf = (StaticFile) pl.get(0);
              }
              return sf;
          }
       return sf;          
    }

    /**
     * Adds the parameters in params (represented as a map) to the HttpServletRequest
     */
    private static void addAttributesToRequest(HttpServletRequest request, Map params)
    {
        if (params != null)
        {
            Set names = params.keySet();
            Iterator iter = names.iterator(); 
            String name = null;
            String value = null;
            
            while (iter.hasNext())
            {
                name = (String)iter.next();
                // Values are cast to String. A non-String value in the map throws
                // ClassCastException.
                value = (String)params.get(name);
                
                // The overwrite warning is checked only when debug logging is on, although it is
                // logged at warn level.
                if (logger.isDebugEnabled())
                {
                    Object o = request.getAttribute(name);
                    if (o != null)
                    {
                        logger.warn("Overwriting request attribute with new value: " + name + "=" + value);
                    }
                }
                
                request.setAttribute(name, value);
            }
        }
    }

    /**
     * Calls the JSP corresponding to the given JSP URL
     *
     * @param requestContext
     * @param mo             The ManagedObject being rendered
     * @param jspUri
     *
     * @return The rendered output..
     * 
     * @throws ApplicationException
     */
    private static String callJsp(RequestContext requestContext,
                                  ManagedObject mo,
                                  String jspUri)
        throws ApplicationException
    {
        if (logger.isDebugEnabled())
          logger.debug("RenderUtil.callJsp: The JSP URL is " + jspUri);

        
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        String outputString = null;

        try
        {
            // The JSP output goes to a StringWriter, not to the response, so it can be cached.
            RequestUtil.contextIndependentInclude(requestContext, jspUri, printWriter);
            outputString = writer.toString();
        }
        catch (ServletException servEx)
        {
            // On a render request this may rethrow. Otherwise the failure is logged and null is
            // returned, so nothing is cached for the item.
            logger.error("RenderUtil.callJsp " + servEx.getMessage());
            // only rethrow if render request
            throwExceptionIfRender(requestContext, servEx);
            logger.error("RenderUtil.callJsp: failed rendering =" + mo.toString() + " Root Cause: " + servEx.getRootCause());
            logger.error(SysUtil.convertExceptionToString(servEx));
        }
        catch (Exception exception)
        {
            logger.error("RenderUtil.callJsp: failed rendering =" + mo.toString());
            // Exceptions other than ServletException are always wrapped and thrown.
            throw SysUtil.getApplicationException(RenderUtil.class, exception); // Always
        }

        // The include() above could include JSPs which could change the
        // request context
        RequestContext otherReqContext = PageUtil.getCurrentRequestContext(requestContext.getPageContext());
        requestContext.update(otherReqContext);

        return outputString;
    }

     /**
      * Invokes the XSL transformer. If XSL caching is configured, the XSLT read from the URL is cached.
      *
      * @param requestContext       RequestContext
      * @param mo                   The ManagedObject to be transformed
      * @param actualXsltUri        XSLT to use to transform the ContentComponent
      * @param actualXsl            XSL string content
      * 
      * @param XSLparams            XSLT parameters
      * 
      * @return The rendered output..
      * 
      * @throws ApplicationException
      */

    public static String transform(RequestContext requestContext, ManagedObject mo,
                                   String actualXsltUri, String actualXsl, Map XSLparams)
        throws ApplicationException
    {
        String renderedContentItem = null;
        StringWriter writer = new StringWriter();
        String xml = null;

        if (mo instanceof ContentComponent)
        {
            xml = ((ContentComponent)mo).toXML(requestContext);
        }
        else
        {
            xml = mo.toXML();
        }
        if ((actualXsltUri == null) && (actualXsl == null))
        {
            if (logger.isDebugEnabled())
            {
                logger.debug("RenderUtil.transform: There is no valid XSL URL or XSL");
            }
            // With neither XSL URI nor XSL text, the raw XML of the item is returned as the
            // output.
            return xml;
        }

        String xsltString = null;

        // Inline XSL text takes precedence over the URI.
        if (actualXsl != null)
        {
            // Use the xsl provided by the user
            xsltString = actualXsl;
        }
        else
        {
            // The config val 'cache.xslt.urls' determines whether or not the xsl
            // coming from a URL is kept in the object cache.
            
            // The config val 'default.xsl.cacheLifeTime' determines the cache lifetime
            // of an xsl. It is defaulted to 10 minutes.
            
            boolean cacheXSL = "true".equals(SysUtil.getConfigVal("cache.xslt.urls","false"));
            IObjectCache objectCache = null;
            
            if (cacheXSL)
            {
               objectCache = SysUtil.getObjectCache();

               xsltString = (String)objectCache.getSimpleObject(actualXsltUri);
            }

            if (xsltString == null)
            {
               // Read the XSL from the URL
               URL url = null;
               
               try 
               {
                  StringBuilder buffer = new StringBuilder(512);

                  url = new URL(actualXsltUri);

                  InputStream stream = url.openStream();

                  // readLine drops line breaks, so each line is appended followed by a newline.
                  // The reader's close also closes the URL stream.
                  try (BufferedReader bis = new BufferedReader(
                     new InputStreamReader(stream)))  // uses system default encoding
                  {
                     String data;
                     while ((data = bis.readLine()) != null)
                     {
                        buffer.append(data).append('\n');
                     }
                  }

                  xsltString = buffer.toString();
                  
                  if (cacheXSL)
                  {
                     // The lifetime config value is a number of milliseconds. The default 600000
                     // gives 10 minutes.
                     long xslTTL = new Long(SysUtil.getConfigVal("default.xsl.cacheLifeTime",Long.toString(600000L))).longValue();
                     objectCache.putSimpleObject(actualXsltUri, xsltString, xslTTL);
                  }

               } catch (Exception ex) 
               {
                  // Failure to read the XSL is always thrown, whatever the request type.
                  throw SysUtil.getApplicationException(RenderUtil.class, ex);
               }            
            }
        }

        StreamResult sres = new StreamResult(writer);
        StringReader sr_xml = new StringReader(xml);
        StringReader sr_xsl = new StringReader(xsltString);
        Source src_xml = new StreamSource(sr_xml);
        Source src_xslt = new StreamSource(sr_xsl);

        if (logger.isDebugEnabled())
        {
            logger.debug("RenderUtil.transform: The XSL URL is " + actualXsltUri);
        }
        
        try
        {
            //make requestContext available for extension callback
            if (XSLparams == null)
                XSLparams = new HashMap();
            
            // The caller's map is modified in place. For a display view, this is the map returned
            // by getDisplayViewParams.
            XSLparams.put(XSL_REQUEST_CONTEXT_PARAM_NAME, requestContext);
            XSLparams.put("inMgmtCDS", RequestUtil.inMgmtCDS(requestContext.getRequest()));

            if (mo instanceof ContentComponent && mo instanceof IDisplayParameterEnabledComponent)
            {
               IDisplayParameterEnabledComponent component = (IDisplayParameterEnabledComponent) mo;
               
               // Title, header and footer are passed only when non-null, so the XSL can tell an
               // absent value from a set one.
               if (component.getTitle() != null)
               {
                  XSLparams.put("vgnExtTemplatingComponentTitle", component.getTitle());
               }
               if (component.getHeader() != null)
               {
                  XSLparams.put("vgnExtTemplatingComponentHeader", component.getHeader());
               }
               if (component.getFooter() != null)
               {
                  XSLparams.put("vgnExtTemplatingComponentFooter", component.getFooter());
               }
            }
            // Inline XSL has no URI, so the overload without one is used.
            if(actualXsltUri == null)
               XSLUtil.transform(src_xml, // xml_params
                              src_xslt, // xsl_params
                              sres,     // output
                              XSLparams);
            else
               XSLUtil.transform(src_xml, // xml_params
                              src_xslt, // xsl_params
                              sres,     // output
                              XSLparams,
                              actualXsltUri);

            renderedContentItem = writer.getBuffer().toString();
        }
        catch (TransformerConfigurationException ex)
        {
            logger.error("RenderUtil.transform:" + ex.getMessage());
            // only rethrow if render request
            throwExceptionIfRender(requestContext, ex);
            logger.error("RenderUtil.transform:" + SysUtil.getMessage(defaultLocale, "152") + " = " + mo.toString());
            logger.error(SysUtil.convertExceptionToString(ex));            
        }
        catch (TransformerException ex)
        {
            logger.error("RenderUtil.transform:" + ex.getMessage());
            // only rethrow if render request
            throwExceptionIfRender(requestContext, ex);
            logger.error("RenderUtil.transform:" + SysUtil.getMessage(defaultLocale, "152") + " = " + mo.toString());
            logger.error(SysUtil.convertExceptionToString(ex));            
        }
        catch (MalformedURLException malEx)
        {
            logger.error("RenderUtil.transform:" + malEx.getMessage());
            // only rethrow if render request
            throwExceptionIfRender(requestContext, malEx);
            logger.error("RenderUtil.transform :" + SysUtil.getMessage(defaultLocale, "150") + malEx.getLocalizedMessage());
        }
        
        return renderedContentItem;
    }

   static boolean isCommonJSIncluded(HttpServletRequest request)
   {
      // Returns true while the attribute is still unset, which means the common script has not
      // been written yet for this request.
      return request.getAttribute("com.garderen.ext.templating.outputjs") == null;
   }

   static void setCommonJSIncluded(HttpServletRequest request)
   {
      request.setAttribute("com.garderen.ext.templating.outputjs","true");
   }

   public static void displayInContextEditing(RequestContext requestContext, ManagedObjectVCMRef vcmRef)
      throws ApplicationException
   {
      HttpServletRequest request = requestContext.getRequest();
      boolean inManagementCDS = RequestUtil.inMgmtCDS(request);
      if (logger.isDebugEnabled()) {
         logger.debug("RenderUtil.displayInContextEditing: vcmRefString = " + vcmRef);
         logger.debug("RenderUtil.displayInContextEditing: inManagementCDS = " + inManagementCDS);
      }
      
      // Backup in case we need to disable in-line admin
      boolean bIceEnabled;
      // In-context editing needs no "vgnextnoice". "com.garderen.ext.templating.noinlineice" must
      // be absent or exactly "false", case-sensitive.
      bIceEnabled =
         requestContext.getParameter("vgnextnoice") == null &&
               (requestContext.getParameter("com.garderen.ext.templating.noinlineice") == null ||
                  requestContext.getParameter("com.garderen.ext.templating.noinlineice").equals("false"));
 
         if (inManagementCDS && bIceEnabled)
         {
            // The common script is written at most once per request. The page utility script is
            // added only when there is no session key.
            if (isCommonJSIncluded(request))
            {
               requestContext.printString(TemplatingUtil.getCommonJs());
               String sessionKey = requestContext.getSessionKey();
               if (sessionKey == null)
               {
                  requestContext.printString(TemplatingUtil.getPageUtilsJs());
               }

               setCommonJSIncluded(request);
            }

            if (vcmRef != null) {
               if (logger.isDebugEnabled())
                  logger.debug("RenderUtil.displayInContextEditing: got our vcmRef");

               String editString = SysUtil.getMessage("14");
               String editItemLinkHtml = "<img title="+'"'+editString+'"'+" border="+'"'+"0"+'"'+" src="+'"'+SysUtil.getViewerContext()+"/legacy/images/edit_new.gif"+'"'+" style="+'"'+"vertical-align:middle"+'"'+" />";
               
               requestContext.printString("<a href=");
               requestContext.printString('"'+"#"+'"');
               requestContext.printString(" onClick=");
               requestContext.printString('"'+"SimplePopwin("+ '\'');

               requestContext.printString("/AppConsole/secure/cmaViewer.do?spfAId="); 

               // The object reference is passed twice, once in the viewer URL and once as a
               // separate popup argument.
               requestContext.printString(vcmRef.toString());
               requestContext.printString("&propertiesClose=true"+'\'');
               requestContext.printString(", "+'\'');
               requestContext.printString(vcmRef.toString());
               requestContext.printString(""+'\'');
               requestContext.printString(", "+ '\'' + '\'');
               requestContext.printString(", "+ '\'' + "800" + '\'');
               requestContext.printString(", "+ '\'' + "600" + '\'');
               requestContext.printString("); return false;"+'"');               
               requestContext.printString(">");
               requestContext.printString(editItemLinkHtml);
               requestContext.printString("</a>");
            }
         }
   
   }

   /**
    * Renders the region content using the optional overrides. Content component
    * containers are not rendered here.
    *
    * @param requestContext
    * @param regionName
    * @param ttl
    * @throws ApplicationException
    */

   public static void renderRegionContent(RequestContext requestContext, ManagedObjectVCMRef oid,
                                          String regionName, String xslOverride, String jspOverride,
                                          String ttl)
      throws ApplicationException
   {
      if (logger.isDebugEnabled())
      {
         logger.debug("RenderUtil.renderRegionContent: Entering renderRegionContent: regionName = " + regionName +
            ", vcmRefString=" + oid);
      }

      ManagedObjectVCMRef regionVCMRef = oid;
      if (regionVCMRef != null)
      {
         ManagedObject mo = ContentUtil.getManagedObject(regionVCMRef);
         if (mo != null)
         {
             // Containers are not rendered here. A message is printed in their place.
             if(!(mo instanceof ContentComponentContainer))
             {
                // Render the content using the overrides (if they exist)
                renderContentItem(requestContext, mo, xslOverride, jspOverride, ttl);
             } 
             else
             {
                 String msg = requestContext.getMessage("732"); 
                 requestContext.printString(msg);
             }
         }
      }
   }

   /**
    * Renders the layout for the ContentInstance
    *
    * @param requestContext      RequestContext
    * @param ci                  ContentInstance
    * @param sessionKey          Session key
    *
    * @throws ApplicationException if an error occurs
    */
   public static void renderVAPLayout(RequestContext requestContext, ContentInstance ci,
                                      String sessionKey)
      throws ApplicationException
   {
      if (logger.isDebugEnabled())
        logger.debug("RenderUtil.renderVAPLayout: Entering renderVAPLayout");

      LinkSpec spec = LinkBuilder.getCurrentLink(requestContext);
      spec.setTemplateType(TEMPLATE_TYPE_VAP);

      String link = (new DefaultLinkPrinter()).printLink(spec, requestContext, true);

      // Config decides between an HTTP redirect to the built link and a server-side forward.
      if (SysUtil.isRenderVAPLayoutRedirect())
      {
         if (logger.isDebugEnabled())
            logger.debug("Redirecting to: " + link);

         try
         {
            HttpServletResponse response = (HttpServletResponse)requestContext.getPageContext().getResponse();
            response.sendRedirect(link);
         }
         catch (IOException ioe)
         {
            throw SysUtil.getApplicationException(RenderUtil.class, ioe);
         }
      }
      else
      {
         RequestUtil.contextIndependentForward(requestContext, link);
      }
   }

   /**
    * Renders managed page Template or Layout
    *
    * @param requestContext
    * @param ci
    * @param sessionKey
    *
    * @throws ApplicationException
    */
   public static void renderManagedLayout(RequestContext requestContext, ContentInstance ci, String sessionKey)
      throws ApplicationException
   {
      if (logger.isDebugEnabled())
         logger.debug("RenderUtil.renderManagedLayout: Entering renderManagedLayout");

      renderJSPPageLayout(requestContext, ci, TemplatingUtil.getDefaultPageLayoutTemplateUri(), sessionKey);
   }

   /**
    * Renders JSP pages
    *
    * @param requestContext
    * @param ci
    * @param sessionKey
    *
    * @throws ApplicationException
    */
   public static void renderJSPPageLayout(RequestContext requestContext, ContentInstance ci,
                                          String templateURI, String sessionKey)
      throws ApplicationException
   {
      if (logger.isDebugEnabled())
         logger.debug("RenderUtil.renderExternalLayout: Entering renderExternalLayout");

      templateURI = TemplatingUtil.convertUriToViewerContext(templateURI);
      LinkSpec spec = new LinkSpec();
      spec.setLinkPrefix(templateURI);
      if (ci.getContentManagementId() != null)
      {
         spec.setOid(ci.getContentManagementId().getId());
      }

      // With a session key, the template is POSTed the preview XML and content type, and its
      // response is printed inline instead of forwarding.
      if (sessionKey != null)
      {
         Site site = requestContext.getCurrentSite();
         String appInstanceName = null;
         if (site != null)
         {
             appInstanceName = SysUtil.getDefaultAppInstanceNameIfNull(site);
         }

         String actualTemplateURI = SysUtil.getFullURL(templateURI, appInstanceName);

         Map<String,String> requestParams = new HashMap<String,String>();
         requestParams.put("com.garderen.extensions.page.sessionKey", sessionKey);
         if (ci.getContentManagementId() != null)
         {
            requestParams.put("vgnextoid", ci.getContentManagementId().getId());
         }
         requestParams.put("vgnextPreviewXML", ci.toXML());
         requestParams.put("vgnextContentType", ci.getObjectType().getData().getName());

         StringWriter sout = new StringWriter();
         try
         {
            RequestUtil.postToURL(actualTemplateURI, requestParams, sout);
         }
         catch (IOException ioEx)
         {
            throw SysUtil.getApplicationException(RenderUtil.class, ioEx);
         }
         requestContext.printString(sout.toString());
      }
      else
      {
      	String actualTemplateURI = templateURI;
      	
      	// A relative template URI gets the web application's context path prepended. For an
      	// absolute one, cached request attributes are cleared before forwarding.
      	if( ! templateURI.startsWith("/") )
      	{
      		actualTemplateURI = requestContext.getRequest().getContextPath()+ "/" + templateURI;
      	}
      	else
      	{
            HttpServletRequest request = requestContext.getRequest();
            PageUtil.cleanOutCachedRequestAttributes(request);
      	}
    
        RequestUtil.contextIndependentForward(requestContext, actualTemplateURI);
      }
   }

   /**
    * Render the external page layout based on a redirect
    * @param requestContext
    * @param templateURI
    *
    * @throws ApplicationException
    */
   public static void renderExternalPageLayout(RequestContext requestContext,
                                               String templateURI) 
       throws ApplicationException
   {
      if (logger.isDebugEnabled())
         logger.debug("RenderUtil.renderExternalPageLayout: Entering renderExternalPageLayout");

      // A null or empty URI renders nothing.
      if (StringUtil.isEmpty(templateURI))
      {
         return;
      }
      LinkSpec spec = LinkBuilder.getCurrentLink(requestContext);
      spec.setTemplateType(TEMPLATE_TYPE_EXTERNAL);
      
      PageContext pageContext = requestContext.getPageContext();
      ServletRequest request = pageContext.getRequest();
      ServletResponse response = pageContext.getResponse();
      try
      {
          ServletContext servletContext = requestContext.getPageContext().getServletContext();
          // getContext returns a context when the URI belongs to a web application in the same
          // container. The forward then uses the path without that context path, for example
          // "/other/page.jsp" with context "/other" becomes "/page.jsp".
          ServletContext uriContext = servletContext.getContext(templateURI);
          if (uriContext != null)
          {
              String contextPath = uriContext.getContextPath();
              templateURI = templateURI.substring(contextPath.length());
              RequestDispatcher dispatcher = uriContext.getRequestDispatcher(templateURI);
              dispatcher.forward(request, response);
              return;
          }
          
          HttpServletResponse httpServletRespone = (HttpServletResponse) response;

          // redirect permanently to the external URI
          httpServletRespone.setStatus(HttpServletResponse.SC_MOVED_PERMANENTLY);
          httpServletRespone.setHeader(URI_LOCATION, templateURI);
          httpServletRespone.setHeader(URI_CONNECTION, URI_CLOSE);
      } 
      catch (ServletException servEx)
      {
          throw SysUtil.getApplicationException(requestContext,servEx);
      }
      catch (Exception exception)
      {
          throw SysUtil.getApplicationException(requestContext,exception);
      }
      finally
      {
          // The forward can change the page context held by the request context, so it is restored
          // on every exit.
          requestContext.setPageContext(pageContext);
          
          if (logger.isDebugEnabled()) 
              logger.debug("restored page context");
      }
   }


   /**
    * Renders the given page layout
    *
    * @param requestContext      RequestContext
    * @param ci                  ContentInstance
    * @param templateType        Template type
    * @param templateURI         Template URI
    * @param sessionKey          Session unique ID
    *
    * @throws ApplicationException if an error occurs
    */
   public static void renderPageLayout(RequestContext requestContext, ContentInstance ci,
                                       int templateType, String templateURI, String sessionKey)
      throws ApplicationException
   {
      if (logger.isDebugEnabled())
         logger.debug("RenderUtil.renderPageLayout: Calling renderPageLayout with sessionKey = " +
            sessionKey + " templateType = " + templateType + " and templateURI = " + templateURI);

      switch (templateType)
      {
          case TEMPLATE_TYPE_VAP:
              renderVAPLayout(requestContext, ci, sessionKey);
              break;

          case TEMPLATE_TYPE_JSP:
              // render using a JSP
              renderJSPPageLayout(requestContext, ci, templateURI, sessionKey);
              break;

          case TEMPLATE_TYPE_EXTERNAL:
              // render using a redirect
              renderExternalPageLayout(requestContext, templateURI);
              break;
              
          // Managed layouts and designed pages both render through the default page layout JSP.
          case TEMPLATE_TYPE_MANAGED_LAYOUT:
          case TEMPLATE_TYPE_DESIGNED_PAGE:
              // render using the static JSP
              renderManagedLayout(requestContext, ci, sessionKey);
              break;

          // An unknown template type prints a message followed by the type number.
          default:
              requestContext.printString(requestContext.getMessage("59") + " " + templateType);
              break;
      }
   }

   /**
    * Renders a template layout pointed to by the template
    *
    * @param requestContext RequestContext
    * @param template       Template ManagedObject that points to the content object.
    * @param sessionKey     unique session key
    *
    * @throws ApplicationException if an error occurs
    */
   public static void renderTemplateLayout(RequestContext requestContext, Template template, String sessionKey)
      throws ApplicationException
   {
          int templateType = template.getType();
          String templateURI = template.getURIOrMenuItem();
          renderPageLayout(requestContext, template, templateType, templateURI, sessionKey);
   }

   /**
    * Renders the primary requested object with the template for the request
    *
    * @throws ApplicationException if an error occurs
    */
   public static void renderPageLayout(RequestContext requestContext)
      throws ApplicationException
   {
      ContentInstance ci = (ContentInstance) requestContext.getPrimaryRequestedObject();
      Template template = requestContext.getTemplateForRequest();
      renderPageLayout(requestContext, template, ci, null);
   }

   /**
    * Renders the content instance with the template for the request
    *
    * @param requestContext requestContext
    * @param ci             ContentInstance to render
    * @param sessionKey     Session Key
    *
    * @throws ApplicationException
    */
   public static void renderPageLayout(RequestContext requestContext, ContentInstance ci, String sessionKey)
      throws ApplicationException
   {
      Template template = requestContext.getTemplateForRequest();
      renderPageLayout(requestContext, template, ci, sessionKey);
   }

   /**
    * Renders the content instance with the given template
    *
    * @param requestContext requestContext
    * @param template       Template object to render with
    * @param ci             ContentInstance to render
    * @param sessionKey     Session key
    *
    * @throws ApplicationException
    */
   private static void renderPageLayout(RequestContext requestContext, Template template, ContentInstance ci, String sessionKey)
       throws ApplicationException
   {
      if (logger.isDebugEnabled())
         logger.debug("RenderUtil.renderPageLayout: Entering renderPageLayout with sessionKey = " + sessionKey +
            " templateId = " + ((template != null)?template.getAttribute("ID"):null));
      
      if (template != null)
      {
         if (logger.isDebugEnabled())
            logger.debug("RenderUtil.renderPageLayout: Found template = " + template.getName());

         // Template found
         int templateType = template.getType();
         String templateURI = template.getURIOrMenuItem();

         if (logger.isDebugEnabled())
            logger.debug("RenderUtil.renderPageLayout: Calling renderPageLayout with" +
                                                      " templateType = " + templateType +
                                                      " and templateURI = " + templateURI);

         renderPageLayout(requestContext, ci, templateType, templateURI, sessionKey);
      }
      else
      {
        // With no template, the page cannot be cached by HPD. A Page prints a message, and any
        // other item prints its raw XML.
        if (SysUtil.isHPDInstalled(requestContext))
        {
           String msg = SysUtil.getMessage("611");
           requestContext.setHPDNonCacheable(msg);
        }
  
        // template does not exists, dump the XML
        if (ci instanceof Page)
        {
           requestContext.printString(requestContext.getMessage("58"));
        }
        else
        {
           requestContext.printString(ci.toXML());
        }
      }
   }

   /**
     * Given a view, return the corresponding renderer type.
     * The view is in the format:
     * /appname/<SomeRelativeURL>/<name>.<suffix>?
     * @param view - String - the view being returned
     * @return String representing the renderer type
     */
    public static String getRendererType(String view)
    {
        // strip the query string
        String path = view;
        // The suffix is the text after the last period once the query is removed.
        // "/app/view.jsp?x=1" gives "jsp". Matching is case-sensitive, so ".JSP" gives null, and a
        // path with no period uses the whole path as the suffix. view must be non-null.
        int idx = view.indexOf("?");
        if (idx != -1)
        {
            path = view.substring(0, idx);
        }

        // extract the suffix
        int lastPeriod = path.lastIndexOf(".");
        String suffix = path.substring(lastPeriod + 1);
        // get from map
        String rendererType = (String) viewRenderers.get(suffix);
        if (logger.isDebugEnabled()) logger.debug(rendererType + " found from suffix " + suffix);
        return rendererType;
    }

    /**
     * Throws an application exception if the given request is a render request
     * 
     * @param requestContext
     * @param exception
     * 
     * @throws ApplicationException
     */
    private static void throwExceptionIfRender (RequestContext requestContext, Exception exception)
         throws ApplicationException
    {
        // Only render requests can rethrow. The config default is "true", compared ignoring case.
        // Otherwise this returns and the caller continues with its fallback.
        if (requestContext.isRenderRequest())
        {
            boolean allowExceptions = SysUtil.getConfigVal("render.allowviewexceptions", "true").equalsIgnoreCase("true");

            if (allowExceptions)
            {
                throw SysUtil.getApplicationException(RenderUtil.class, exception); // Always
            }
        }
    }

    /**
     * Validates the uri. Strips off URL arguments if any.
     *
     * @param uri the uri to be validated
     *
     * @return valid URI
     */
    private static String validateURI(String uri)
    {
        int qm = uri.indexOf('?');

        // For example, "/x.jsp?a=1" becomes "/x.jsp".
        return qm == -1 ? uri : uri.substring(0, qm);
    }

    /**
     * Creates the list of all the resolved theme files[vcm_paths].
     *
     * @param themeVCMId
     * @param rc
     * @return the list of file paths
     * @throws com.garderen.as.client.exception.ApplicationException
     * @throws com.garderen.as.client.exception.ValidationException
     * @throws com.garderen.as.client.exception.AuthorizationException
     */
    public static List<String> getCachedThemePaths(String themeVCMId, RequestContext rc)
            throws ApplicationException, ValidationException, AuthorizationException
    {
        return getCachedFilePaths(themeVCMId, rc);
    }

    /**
     * Creates the list of all the resolved managed object files[vcm_paths].
     *
     * @param moVCMId
     * @param rc
     * @return the list of file paths
     * @throws com.garderen.as.client.exception.ApplicationException
     * @throws com.garderen.as.client.exception.ValidationException
     * @throws com.garderen.as.client.exception.AuthorizationException
     */
    public static List<String> getCachedFilePaths(String moVCMId, RequestContext rc)
            throws ApplicationException, ValidationException, AuthorizationException
    {
        // different stages (IS/LS) can share the same site.
        // add stage name to the cache key to distinguish between them
        
        String cacheKey = SysUtil.getCurrentStageName() + moVCMId + VARIATIONS_SUFFIX;
        IObjectCache cache = SysUtil.getObjectCache();
        Map<String, String> filePathMap = (Map<String, String>) cache.getSimpleObject(cacheKey);
        // An empty map counts as a miss and is never stored, so an object with no file paths is
        // resolved again on every call.
        if (filePathMap == null || filePathMap.size() == 0)
        {
            ManagedObject mo = ContentUtil.getManagedObject(
                                new ManagedObjectVCMRef(moVCMId));

            // Types other than Theme, PageLayout and RegionLayout give an empty list.
            if (mo instanceof Theme)
            {
                Theme theme = (Theme) ContentUtil.getManagedObject(new ManagedObjectVCMRef(moVCMId));
                filePathMap = theme.getThemeFilePathMap(rc);
            }
            else if (mo instanceof PageLayout)
            {
                PageLayout pageLayout = (PageLayout) ContentUtil.getManagedObject(new ManagedObjectVCMRef(moVCMId));
                filePathMap = pageLayout.getPageLayoutFilePathMap(rc);
            }
            else if (mo instanceof RegionLayout)
            {
                RegionLayout regionLayout = (RegionLayout) ContentUtil.getManagedObject(new ManagedObjectVCMRef(moVCMId));
                filePathMap = regionLayout.getRegionLayoutFilePathMap(rc);
            }
            
            // put it into the cache
            if (filePathMap != null && filePathMap.size() > 0)
            {
                cache.putSimpleObject(cacheKey, filePathMap);
            }
        }

        List<String> filePaths = new ArrayList<String>();
        if (filePathMap != null)
        {
            filePaths = new ArrayList<String>(filePathMap.values());
        }
        
        return filePaths;
    }

    public static IInvalidationRule lookupExtRule (String eventCategory, String setName,
                                               ArrayList typeList, String attrFilterName)
    {
        return lookupRule("VgnExtTemplating", eventCategory, setName, typeList, attrFilterName);
    }

    public static IInvalidationRule lookupRule (String ruleSetName, String eventCategory, String setName,
                                               ArrayList typeList, String attrFilterName)
    {
        // Returns null when there is no rules manager, no rule set of that name, or no matching
        // rule.
        IInvalidationRule result = null;
        IRulesManager rulesMgr = RulesManagerFactory.getRulesManager();

        if (rulesMgr != null)
        {
            IRuleSet ruleSet = rulesMgr.getRuleSet(ruleSetName);

            if (ruleSet != null)
            {
                result = ruleSet.findMatchingRule(eventCategory, setName, typeList, attrFilterName);
            }
        }

        return result;
    }

   /**
    * Enables fragment debugging for the current thread.
    */
   public static void enableFragmentDebug()
   {
      // Only the presence of a value matters. The thread's flag stays set until
      // disableFragmentDebug removes it.
      fragmentDebug.set(new Object());
   }

   public static void disableFragmentDebug()
   {
      fragmentDebug.remove();
   }

   public static boolean fragmentDebugEnabled()
   {
      return fragmentDebug.get() != null;
   }


}
