/*
 * Renders one content component into the response, wrapped in an in-context-edit div when editing
 * is active. render checks the managed object, writes the wrapper, and gets the markup from
 * getRenderedComponentFragment. That method picks a script or view URI and builds a cache key from
 * it. It then tries retrieveFromCache, which is skipped for preview and keyword searches, and
 * falls back to handleNewComponent. handleNewComponent captures the output of renderScript and
 * stores the fragment, its region dependencies and its tracking list under keys derived from the
 * cache key with "-dependencies" and "-tracking" suffixes. Dependency collection is shared through
 * the RequestContext, bracketed by its start and end rendered-object-output calls, and any failure
 * while producing the fragment is replaced by message "69".
 */
package com.garderen.ext.templating.mvc.views;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.ext.templating.cache.IObjectCache;
import com.garderen.ext.templating.cache.IObjectCacheExt;
import com.garderen.ext.templating.cache.RenderedManagedObject;
import com.garderen.ext.templating.cache.RenderedManagedObjectCacheKey;
import com.garderen.ext.templating.client.javabean.ContentComponent;
import com.garderen.ext.templating.client.javabean.ContentComponentContainer;
import com.garderen.ext.templating.client.javabean.ContentSelectComponent;
import com.garderen.ext.templating.client.javabean.IDisplayViewScriptEnabled;
import com.garderen.ext.templating.client.javabean.Page;
import com.garderen.ext.templating.client.javabean.SearchToolbarComponent;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.ext.templating.mvc.util.MVCUtil;
import com.garderen.ext.templating.util.CapturingServletResponseWrapper;
import com.garderen.ext.templating.util.ChannelResolver;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.PageUtil;
import com.garderen.ext.templating.util.RenderUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.RequestUtil;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.View;

/**
 * Handles the rendering of ContentComponent objects.
 */
public class ComponentView extends AbstractScriptView implements View
{
    /** Logger. */
    private static ContextLogger logger =
        LoggingManager.getContextLogger(ComponentView.class);

    /** Maps a filename suffix to a renderer type (XSL or JSP). */
    private static Map viewRenderers = new HashMap();
    private static final String JSP = "JSP";
    private static final String XSL = "XSL";
    private View jspView = null;
    private View xsltView = null;

    /**
     * Keys are lowercase suffixes and the lookup in getRendererType is case-sensitive, so ".JSP"
     * finds no renderer type. "html" and "htm" count as JSP, so an object-type view ending in
     * those suffixes is used as a JSP override in getViewUri.
     */
    static
    {
        viewRenderers.put("jsp", JSP);
        viewRenderers.put("html", JSP);
        viewRenderers.put("htm", JSP);
        viewRenderers.put("xsl", XSL);
        viewRenderers.put("xslt", XSL);
    }

    /**
     * Gets the content type.
     * (non-Javadoc)
     * @see org.springframework.web.servlet.View#getContentType()
     */
    public String getContentType()
    {
        return "text/html";
    }

    /**
     * Writes out content for the view.
     */
    public void render(@SuppressWarnings("rawtypes") Map model,
        HttpServletRequest request,
        HttpServletResponse response)
        throws Exception
    {
        // The trace logger may be null; t1 is set only when tracing at debug level, and the same
        // guard protects the elapsed-time message at the end, so t2 - t1 is only computed when t1
        // was really taken.
        ContextLogger traceLogger = SysUtil.getPageTraceLogger();
        long t1 = 0;
        if (traceLogger != null &&
            traceLogger.isDebugEnabled())
        {
            t1 = System.currentTimeMillis();
        }
        RequestContext requestContext =
            PageUtil.getCurrentRequestContext(request, response);

        ManagedObject mo = requestContext.getRenderedManagedObject();

        PrintWriter writer = response.getWriter();

        // A missing object writes message "69" and returns before any wrapper div, so no
        // unbalanced tag is emitted.
        if (mo == null)
        {
            writer.write(requestContext.getMessage("69"));
            logger.error("Unable to render null content component");
            return;
        }
        // Containers are not rendered by this view; they get message "732" instead of markup.
        if (mo instanceof ContentComponentContainer)
        {
            writer.write(requestContext.getMessage("732"));
            logger.error("ManagedObject " + mo.getName() + 
                " is not a content component");
            return;
        }

        if (traceLogger != null &&
            traceLogger.isDebugEnabled())
        {
            traceLogger.debug(
                "Start rendering of component " + mo.getName());
        }

        // Same in-context-edit test as the SSI view: both the display flag and a valid application
        // instance are needed.
        boolean displayInContextEdit = MVCUtil.isDisplayInContextEdit(request) &&
            MVCUtil.isAppInstanceValidForEdit(requestContext);
           
        
        boolean renderMgmtAttributes =
                requestContext.inMgmtCDS();
        
        // if displayInContextEdit is true then add the necessary divs for the
        // in context edit
        if (displayInContextEdit)
        {
            // The opening div is written whenever in-context edit is on, but its identifying
            // attributes only in the management CDS; the closing "</div>" below uses the same
            // displayInContextEdit test, so the tags stay balanced.
            StringBuilder divTagOpen = new StringBuilder("<div");
           
            if (renderMgmtAttributes)
            {
                divTagOpen.append("  class=\"").append("vgn-ext-component");
                divTagOpen.append("\" ").append("vgnextcomponentid");
                divTagOpen.append("=").
                      append("\"").append(mo.getContentManagementId().getId()).
                      append("\" ");
                divTagOpen.append("vgnextxmlname");
                divTagOpen.append("=").
                    append("\"").append(mo.getObjectType().getData().
                    getName()).append("\" ");
                divTagOpen.append("vgnextdisplayname");
                divTagOpen.append("=").
                    append("\"").append(mo.getObjectType().getData().
                    getDisplayName()).append("\"");
                if (mo instanceof ContentSelectComponent)
                {
                    divTagOpen.append(" ").append("isDynamicSelectItem");
                    divTagOpen.append("=").
                        append("\"").append(((ContentSelectComponent)mo).
                            isDynamicContentSelect()).
                            append("\"");
                }
            }

            // close div tag
            divTagOpen.append(">");
            // add div open tag to the response
            writer.write(divTagOpen.toString());
        }
        
        // The fragment is produced separately from the wrapper, so the cached markup never
        // contains the edit div; on failure it comes back as message "69" instead of throwing.
        String componentFragment = getRenderedComponentFragment(model,
            request, response, requestContext);

        writer.write(componentFragment);
        
        if (displayInContextEdit)
        {
            // add end div
            writer.write("</div>");
        }

        if (traceLogger != null &&
            traceLogger.isDebugEnabled())
        {
            long t2 = System.currentTimeMillis();
            traceLogger.debug(
                "Rendered component " + mo.getName() +
                " in " + String.valueOf(t2 - t1) + "ms");
        }

    }


    /**
     * Gets the rendered component fragment.
     *
     * @param model the model.
     * @param request the request.
     * @param response the response.
     * @param requestContext the request context.
     * @return the rendered component fragment.
     * @throws Exception if an error occurs.
    */
    private String getRenderedComponentFragment(
        @SuppressWarnings("rawtypes") Map model,
        HttpServletRequest request, HttpServletResponse response,
        RequestContext requestContext)
        throws Exception
    {
        ManagedObject mo = requestContext.getRenderedManagedObject();
        String componentFragment = null;
        // Fragment debug is enabled only when a debug parameter name is configured (non-empty) and
        // the request carries that parameter set to "true", in any letter case. The HPD page is
        // then made non-cacheable so debug output is not stored, and the finally block below
        // switches debug off again on every path.
        String fragmentDebugParameter = SysUtil.getFragmentDebugParameter();
        if (fragmentDebugParameter != null && (fragmentDebugParameter.length() > 0)
                && (requestContext != null))
        {
            HttpServletRequest req = requestContext.getRequest();
            if (req != null)
            {
                String fd = RequestUtil.getParameter(req, fragmentDebugParameter);
                if ("true".equalsIgnoreCase(fd))
                {
                    if (SysUtil.isHPDInstalled(requestContext))
                    {
                         // setting HPD non-cacheable as we do not want to cache fragment info in transition states
                        requestContext.setHPDNonCacheable("fragment debug enabled");
                    }
                    RenderUtil.enableFragmentDebug();
                }
            }
        }

        try
        {
            ManagedObject script = null;
            String viewUri = null;
            Map params = null;

            // Objects that support display-view scripts may supply a script, view parameters and a
            // view URI of their own.
            if (mo instanceof IDisplayViewScriptEnabled)
            {
                if (mo instanceof IDisplayViewScriptEnabled)
                {
                    script = ((IDisplayViewScriptEnabled) mo).getScript();
                }
                params = ((IDisplayViewScriptEnabled)mo).getDisplayViewParams();
                viewUri = ((IDisplayViewScriptEnabled)mo).getDisplayViewUri();
            }

            // getViewUri, with its override and object-type fallbacks, is consulted only when the
            // object supplied neither a script nor a view URI.
            if (script == null && viewUri == null)
            {
                viewUri = getViewUri(requestContext.getRequest(), mo);
            }

            // The cache key uses the script's placement path when a script exists and the view URI
            // otherwise, so the same object rendered through different views gets separate cache
            // entries; the cast assumes the script is a StaticFile.
            String uriForCacheKey = null;
            if (script != null)
            {
                uriForCacheKey = ((StaticFile)script).getPlacementPath();
            }
            else
            {
                uriForCacheKey = viewUri;
            }

            RenderedManagedObjectCacheKey key =
                new RenderedManagedObjectCacheKey(
                    mo, requestContext, uriForCacheKey);
            // Built from the key's string form; retrieveFromCache and handleNewComponent may
            // rebase it onto the stored fragment's own cache key, but that only changes their
            // local copy.
            String depKey = key + "-dependencies";

            String displayInContextEditAttr = RequestUtil.getParameter(request, "vgnextdisplayincontextedit");

            boolean displayInContextEditing = "true".equals(displayInContextEditAttr)
                && requestContext.getParameter("vgnextnoice") == null;            

            // Preview requests never read from the cache; they still go through
            // handleNewComponent, which may write to it.
            boolean bRetrieveFromCache = !requestContext.isPreview();  
            
            // Requests with a search keyword parameter should bypass the cache to avoid using the wrong cached search results
            if ((mo instanceof SearchToolbarComponent) && (requestContext.getParameter("vgnextkeyword") != null))
            {
                bRetrieveFromCache = false;
            }
            
            // Preview requests bypass the cache.
            if (bRetrieveFromCache)
            {
                componentFragment = retrieveFromCache(
                    requestContext, viewUri, key, depKey);
            }

            // A null here means a cache miss, an entry rejected for missing dependencies, a
            // refresh forced in the management CDS, or a skipped lookup.
            if (componentFragment == null)
            {
                componentFragment = handleNewComponent(model,
                    request, response, requestContext,
                    script, viewUri, params, key, depKey);
            }

            // If rendering captured nothing, message "69" is logged and returned, so render always
            // has a string to write.
            if (componentFragment == null)
            {
                String msg = requestContext.getMessage("69");
                logger.error(" component fragment is null");
                componentFragment = msg;
            }
        }
        catch(Exception ex)
        {
            // Any exception while resolving, fetching or rendering is logged with message "69",
            // and that message becomes the fragment, so one failing component does not abort the
            // rest of the page.
            String msg = requestContext.getMessage("69");
            logger.error(msg, ex);
            componentFragment = msg;
        }
        finally
        {
            // Runs on every path, so fragment debug enabled above never leaks into later
            // rendering.
            RenderUtil.disableFragmentDebug();
        }

        return componentFragment;
    }

    /**
     * Handles a new component.
     *
     * @param model the model.
     * @param request the request.
     * @param response the response.
     * @param requestContext the request context.
     * @param script the script.
     * @param viewUri the viewUri.
     * @param params the params.
     * @param key the key.
     * @param depKey the dependency key.
     * @return the component fragment.
     * @throws Exception if an error occurs.
     */
    private String handleNewComponent(
                                       @SuppressWarnings("rawtypes") Map model,
                                       HttpServletRequest request,
                                       HttpServletResponse response,
                                       RequestContext requestContext,
                                       ManagedObject script,
                                       String viewUri,
                                       Map params,
                                       RenderedManagedObjectCacheKey key,
                                       String depKey)
    throws Exception
    {
        // Output is captured rather than written directly so that it can be cached and returned as
        // a string; render writes it out later between the wrapper tags.
        CapturingServletResponseWrapper responseWrapper =
            new CapturingServletResponseWrapper(response);

        ManagedObject mo = requestContext.getRenderedManagedObject();           

        // Opens dependency collection on the request context for this object; the matching
        // endRenderedManagedObjectOutput is inside the caching block below.
        requestContext.startRenderedManagedObjectOutput();

        // mo is what we're rendering
        renderScript(model, request, responseWrapper,
            mo, (StaticFile)script, viewUri, params);

        // Flushing before getContent makes sure buffered writer output is part of the captured
        // string.
        responseWrapper.flush();

        String renderedContentItem = responseWrapper.getContent();

        IObjectCache cache= requestContext.getObjectCache();                 
        // The region TTL comes from a request parameter and is passed to setTtlValues for content
        // components only.
        String regionTTL= RequestUtil.
            getParameter(request, "vgnextregionttl");
        
        String trackingListCacheKey = key + "-tracking";

        // Caching and the end of dependency collection happen only when something was captured;
        // with null content the method just returns null.
        if ((key != null) && (renderedContentItem != null))
        {
            // A request marked no-cache has been tainted. Any earlier fragment and dependency
            // entries for this key are removed rather than left stale, and with HPD the page is
            // marked non-cacheable with message "613".
            if (requestContext.isNoCache())
            {
                // Don't bother caching if we know it's been tainted
                cache.removeRenderedManagedObject(key);
                cache.removeSimpleObject(depKey);

                if (SysUtil.isHPDInstalled(requestContext))
                {
                    // Mark the page as non-cacheable in HPD
                    String context =
                        SysUtil.getMessage("613");
                    requestContext.setHPDNonCacheable(context);
                }
            }
            else
            {
                if (logger.isDebugEnabled())
                {
                    logger.debug(
                      "RenderUtil.renderContentItem: " +
                      "rendered output, putting into cache.");
                }

                // Do not set Global(Invalidation) Time-To-Live
                // on individual vgnext Object Cache Entries
                long effectiveTTL = -1; // 'forever'.

                // Content components register contextual dependencies and TTL values before the
                // fragment is put, so HPD never sees a cacheable state ahead of registration.
                if (mo instanceof ContentComponent)
                {
                    ContentComponent component = (ContentComponent)mo;

                    // Register contextual dependencies before caching
                    // the rendered output.
                    component.registerContextualDependencies(requestContext);

                    component.setTtlValues(requestContext, regionTTL);
                    // Do output AFTER registration so HPD will not have
                    // inappropriate good caching state.
                    cache.putRenderedManagedObject(key, renderedContentItem);

                    // The entry is read back right after being stored. Its fragment replaces the
                    // captured text, and the dependency and tracking keys are rebased onto its
                    // fragment cache key, matching the derivation retrieveFromCache uses for
                    // lookups. The entry's remaining TTL becomes the TTL for the dependency list.
                    RenderedManagedObject rmo =
                        RenderUtil.getRenderedMOFromCache(key, mo);
                    if (rmo != null)
                    {
                        renderedContentItem = rmo.getRenderedHtmlFragment();
                        depKey =
                            rmo.getFragmentCacheKey() +
                                "-dependencies";
                        trackingListCacheKey =
                            rmo.getFragmentCacheKey() +
                                "-tracking";                       
                        effectiveTTL = rmo.getRemainingTTL();
                    }
                }
                else
                {
                    // Any other object records its own content management id as a rendering
                    // dependency. The fragment is stored only when the cache is an
                    // IObjectCacheExt, using the per-site content-instance TTL; with a plain
                    // IObjectCache it is not put here and effectiveTTL stays -1.
                    requestContext.addRenderingDependency(
                        mo.getContentManagementId().getId());

                    if (cache instanceof IObjectCacheExt)
                    {
                        // Compute per-site TTL
                        effectiveTTL =
                            requestContext.getEffectiveContentInstanceTTL();

                        ((IObjectCacheExt)cache).
                            putRenderedManagedObject(
                                key, renderedContentItem, effectiveTTL);
                                                    
                    }
                }

                // Cache the set of region dependencies.
                cache.putSimpleObject(depKey,
                    requestContext.getRegionDependencies(), effectiveTTL);

                // The tracking list is cached only when non-empty, and without a TTL argument.
                List tracked = requestContext.getRegionTrackingList();                              
                if(tracked != null && !tracked.isEmpty()) 
                {                                
                    cache.putSimpleObject(trackingListCacheKey, tracked);                   
                }                            

                // Region information is registered with HPD under the same key used for the
                // fragment.
                RenderUtil.registerRegionInfoWithHPD(mo, requestContext, key);

                // Reset values for per-input TTL on component instances.
                if (mo instanceof ContentComponent)
                {
                    // Clears the per-request TTL values set by setTtlValues, so they do not carry
                    // over to the next render of this component.
                    ContentComponent component = (ContentComponent)mo;
                    component.resetTtlValues();
                }
            }

            // Closes the dependency collection opened by startRenderedManagedObjectOutput above.
            requestContext.endRenderedManagedObjectOutput();
        }

        // Returns the captured text, or the fragment read back from the cache when a content
        // component was stored.
        return renderedContentItem;
    }

    /**
     * Determines a view URI.
     * @param request the request.
     * @param mo the managed object.
     * @return the view URI.
     * @throws Exception if an error occurs processing the request.
     */
    private String getViewUri(HttpServletRequest request,
                              ManagedObject mo) throws Exception
    {
        // Order of precedence: a JSP override parameter wins outright, then an XSL override
        // parameter, then the object type's "vign-viewer-xslt" attribute, then the default XSL.
        // Example: an attribute value "/views/article.jsp" is classed as JSP and returned as a JSP
        // view; "/views/article.xsl" is returned as XSL; an empty attribute gives the default
        // stylesheet. A null object yields null.
        String xslOverride= RequestUtil.
            getParameter(request,"vgnextxsloverrideuri");
        String jspOverride= RequestUtil.
            getParameter(request,"vgnextjspoverrideuri");
        String renderString = null;
        if (mo != null)
        {
            if (jspOverride == null)
            {
                // this is an XSL declared on Managed Object
                String actualXsltUri= null;

                // If passed in an XSL override, set actualXSLTUri
                // to be the XSL override.
                if (xslOverride != null)
                {
                    actualXsltUri= xslOverride;
                }
                else
                {
                    ObjectType ot = mo.getObjectType();
                    actualXsltUri= (String)ot.getAttributeValue("vign-viewer-xslt");
                    // If there is no XSLT URI found, then
                    // use a default XSLT for the ContentInstance.
                    if (actualXsltUri == null || actualXsltUri.length() == 0)
                    {
                        if (logger.isDebugEnabled())
                        {
                            logger.debug("Content type has no XSLT URI - setting default");
                        }
                        actualXsltUri= "/vgn-ext-templating/xsl/defaultXSLTemplate.xsl";
                    }
                    else
                    {
                        // A content type view with a JSP suffix is used
                        // as a JSP override.
                        if (JSP.equals(getRendererType(actualXsltUri)))
                        {
                            if (logger.isDebugEnabled())
                            {
                                logger.debug("--Using content type default view: " + actualXsltUri + " as JSP override.");
                            }
                            jspOverride = actualXsltUri;
                            renderString = jspOverride;
                            actualXsltUri= null;
                        }
                    }
                }

                if (jspOverride == null)
                {
                    renderString = actualXsltUri;
                }
            }
            else
            {
                // this the jsp override case
                renderString = jspOverride;
            }
        }
        return renderString;
    }

    /**
     * Gets the renderer type based on a view.
     * @param view the view.
     * @return the renderer type.
     */
    private static String getRendererType(String view)
    {
        // Any query string is cut off, then everything after the last period is the suffix.
        // Example: "/a/b.jsp?x=1" gives "/a/b.jsp", suffix "jsp", type JSP. With no period,
        // lastIndexOf returns -1 and the whole path becomes the "suffix", which is not in the map,
        // so the result is null.
        String path = view;
        int idx = view.indexOf("?");
        if (idx != -1)
        {
            path = view.substring(0, idx);
        }
        int lastPeriod = path.lastIndexOf(".");
        String suffix = path.substring(lastPeriod + 1);
        String rendererType = (String) viewRenderers.get(suffix);
        if (logger.isDebugEnabled())
        {
            logger.debug(rendererType + " found from suffix " + suffix);
        }
        return rendererType;
    }

    /**
     * Retrieves a rendered MO from cache based on key.
     * @param requestContext the current request Context
     * @param viewUri the jspURI of the page, if available.
     * @param key the key to look up in the object cache.
     * @param depKey the key of the cached region dependencies.
     * @return the rendered content item, or null if we should
     *     not use the data from the cache.
     * @throws ApplicationException
     */
    @SuppressWarnings("unchecked")
    private String retrieveFromCache(RequestContext requestContext,
                                     String viewUri,
                                     RenderedManagedObjectCacheKey key,
                                     String depKey)
        throws ApplicationException
    {
        ManagedObject mo = requestContext.getRenderedManagedObject();
        IObjectCache cache = requestContext.getObjectCache();        
        ContextLogger traceLogger =  SysUtil.getPageTraceLogger();
        
        String trackingListCacheKey = key + 
            "-tracking";       

        // The object cached under the key is looked up; when found, the dependency key is rebased
        // onto its fragment cache key, the same way handleNewComponent derives it when storing.
        RenderedManagedObject renderMO =
            RenderUtil.getRenderedMOFromCache(key, mo);
        String fragment = null;
        if (renderMO != null)
        {
            fragment = renderMO.getRenderedHtmlFragment();
            depKey =  renderMO.getFragmentCacheKey()+ "-dependencies";
            trackingListCacheKey = renderMO.getFragmentCacheKey() +
                "-tracking";
        }
        // In the management CDS a vgnextrefresh parameter forces a re-render. Objects with display
        // view type 2 are also expired from the cache. Plain content instances (not templates,
        // pages or components) have their site-to-channel cache entry invalidated, and the channel
        // is resolved again from a cleared value.
        if (requestContext.inMgmtCDS() &&
            requestContext.getParameter("vgnextrefresh") != null)
        {
            fragment = null; // force us to render it
            // clear caches

            if ((mo instanceof IDisplayViewScriptEnabled) &&
                ((((IDisplayViewScriptEnabled)mo).getDisplayViewType() == 2)))
            {
                ContentUtil.expireFromCache(mo);
            }

            if ((mo instanceof ContentInstance) &&
                (! (mo instanceof Template)) &&
                (! (mo instanceof Page)) && (!(mo instanceof ContentComponent)))
            {
                ContentUtil.invalidateSiteCiToChannelCache(requestContext.
                    getCurrentSite(), (ContentInstance)mo);

                // Reset channel in requestContext so channel resolution is computed again
                requestContext.setRequestedChannel(null);
                (new ChannelResolver()).populate(requestContext);
            }                 
        }
        // A cached fragment is used only if its dependency list is also present; a missing list
        // marks the entry invalid and forces a fresh render.
        if (fragment != null) 
        {
            List dependencies = (List)cache.getSimpleObject(depKey);

            if (dependencies == null)
            {
                // Null dependency object indicates an invalid cache entry,
                // don't use it.
                fragment = null;
            }
            else
            {
                // Serving from cache still replays the cached region dependencies into the request
                // context between start and end of output, so enclosing regions and the page learn
                // what this fragment depends on.
                requestContext.startRenderedManagedObjectOutput();
                requestContext.addRegionDependencies(dependencies);

                // The trace message "602" reports the entry's remaining and original TTL.
                if (traceLogger != null && traceLogger.isDebugEnabled())
                {
                    String msg =  SysUtil.getMessage("602",
                        Long.toString(renderMO.getRemainingTTL()),
                        Long.toString(renderMO.getOriginalTTL()));
                    traceLogger.debug(msg);
                }
                // With HPD installed, a cacheable component passes its remaining cache TTL to HPD,
                // and a non-cacheable one marks the page non-cacheable. For every object type the
                // rendering dependency and HPD region dependencies are then added.
                if (SysUtil.isHPDInstalled(requestContext))
                {
                    String context =  "VGN-EXT-TEMPLATING " + mo.getName();
                    if(mo instanceof ContentComponent)
                    {
                        if (((ContentComponent)mo).isHPDCacheable(requestContext))
                        {
                            requestContext.getCachingContext().setTimeToLive(renderMO.getRemainingTTL(), context);
                        }
                        else
                        {
                            String msg =  SysUtil.getMessage("VGN_EXT_RU_NON_CACHEABLE_COMPONENT");
                            requestContext.setHPDNonCacheable(msg);
                        }
                    }

                    requestContext.addRenderingDependency(
                        mo.getContentManagementId().getId());

                    RenderUtil.addHPDRegionDependencies(requestContext,
                        mo.getContentManagementId(), renderMO);
                }
                requestContext.endRenderedManagedObjectOutput();
            }
        }
        return fragment;
                
    }

    public void setJspView(View jspView)
    {
        this.jspView = jspView;
    }

    public void setXsltView(View xsltView)
    {
        this.xsltView = xsltView;
    }
}
