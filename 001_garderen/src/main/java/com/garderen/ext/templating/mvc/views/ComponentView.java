/*
 * Renders one content component as an HTML fragment for a Spring MVC view. It takes the component
 * from the current RequestContext and applies any targeting rule, which may choose a display view
 * or hide the component. It records the component's visibility per region, then gets the fragment
 * from the object cache or renders it fresh through a capturing response wrapper and caches the
 * result. In context-edit or management Ajax requests it wraps the output in an annotated div and
 * adds preview scripts. The RequestContext carries state across the methods, and its
 * startRenderedManagedObjectOutput/endRenderedManagedObjectOutput calls bracket each fragment,
 * whether cached or fresh.
 */
package com.garderen.ext.templating.mvc.views;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.client.javabean.TargetingRule;
import com.garderen.as.common.util.StringUtil;
import com.garderen.ext.templating.cache.IObjectCache;
import com.garderen.ext.templating.cache.IObjectCacheExt;
import com.garderen.ext.templating.cache.RenderedManagedObject;
import com.garderen.ext.templating.cache.RenderedManagedObjectCacheKey;
import com.garderen.ext.templating.client.javabean.ContentComponent;
import com.garderen.ext.templating.client.javabean.ContentComponentContainer;
import com.garderen.ext.templating.client.javabean.ContentSelectComponent;
import com.garderen.ext.templating.client.javabean.ExternalContentListComponent;
import com.garderen.ext.templating.client.javabean.IDisplayViewScriptEnabled;
import com.garderen.ext.templating.client.javabean.Page;
import com.garderen.ext.templating.client.javabean.QueryContentComponent;
import com.garderen.ext.templating.client.javabean.SearchToolbarComponent;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.ext.templating.client.javabean.displayview.DisplayView;
import com.garderen.ext.templating.exception.RenderException;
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
import com.garderen.util.GUID;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.View;

public class ComponentView extends AbstractScriptView implements View {
  /**
   * Model key that carries a display view chosen by targeting from render to
   * getRenderedComponentFragment; it is only set when the chosen object really is a DisplayView.
   */
  private static final String MODEL_DISPLAY_VIEW = "displayView";
  private static ContextLogger logger = LoggingManager.getContextLogger(ComponentView.class);
  /**
   * Maps a lower-case view file extension to a renderer kind; lookup is case-sensitive, so an
   * upper-case extension such as "JSP" finds nothing and yields null.
   */
  private static Map<String, String> viewRenderers;

  private static final String JSP = "JSP";
  private static final String XSL = "XSL";
  private View jspView = null;
  private View xsltView = null;

  static {
    viewRenderers = new HashMap<String, String>();
    viewRenderers.put("jsp", JSP);
    viewRenderers.put("html", JSP);
    viewRenderers.put("htm", JSP);
    viewRenderers.put("xsl", XSL);
    viewRenderers.put("xslt", XSL);
  }

  /**
   * Always reports HTML, whichever renderer produces the fragment.
   */
  public String getContentType() {
    return "text/html";
  }

  @Override
  public void render(Map model, HttpServletRequest request, HttpServletResponse response)
      throws Exception {

    // Timing and trace output only happen when a page trace logger exists and has debug enabled,
    // so t1 stays 0 otherwise and is never read.
    ContextLogger traceLogger = SysUtil.getPageTraceLogger();
    boolean isDebugEnabled = traceLogger != null && traceLogger.isDebugEnabled();
    long t1 = 0;
    if (isDebugEnabled) {
      t1 = System.currentTimeMillis();
    }
    RequestContext requestContext = PageUtil.getCurrentRequestContext(request, response);
    ManagedObject mo = requestContext.getRenderedManagedObject();

    PrintWriter writer = response.getWriter();

    // Without a rendered object there is nothing to render, so a localized message is written in
    // place of the fragment.
    if (mo == null) {
      String msg = requestContext.getMessage("69");
      writer.write(msg);
      logger.error("Unable to render null content component");
      return;
    }

    // Containers are rejected here because this view renders single components; the container gets
    // a localized message instead.
    if (mo instanceof ContentComponentContainer) {
      String msg = requestContext.getMessage("732");
      writer.write(msg);
      logger.error("ManagedObject " + mo.getName() + " is not a content component");
      return;
    }

    if (isDebugEnabled) {
      traceLogger.debug("Start Checking of comp. targeting rules: " + mo.getName());
    }

    TargetingRule.Result ruleResult = null;
    String displayViewId = "";
    // Targeting is skipped entirely when the context ignores rules or the component has no rule,
    // which leaves ruleResult null and the component visible.
    if (!requestContext.isIgnoreTargetingRules() && mo.getTargetingRuleId() != null) {
      // Do targeting rules processing first as hiding may occur
      String targetingRuleID = request.getParameter("vgnexttarget");
      displayViewId = request.getParameter("vgnextdisplay");

      if (SysUtil.isHPDInstalled(requestContext)) {
        // Disable HPD caching, since we are using targeting rules
        if (isDebugEnabled) {
          traceLogger
              .debug("As the Component is configured with a Targeting Rule the Page is being marked as HPD Non Cacheable");
        }
        String context = SysUtil.getMessage("613");
        requestContext.setHPDNonCacheable(context);
      }

      // evaluate the component's rule if no targeting rule was specified as url parameter
      if (StringUtil.isEmpty(targetingRuleID)) {
        ruleResult = requestContext.getRuleResult(mo);
        if (ruleResult != null && ruleResult.isDisplay()) {
          displayViewId = ruleResult.getDisplayId();
        }
      }
      if (!StringUtil.isEmpty(displayViewId)) {
        // The id may resolve to an object that is not a DisplayView; in that case nothing is put
        // in the model and the component's own view is used.
        Object displayViewObject = ContentUtil.getManagedObject(new ManagedObjectVCMRef(displayViewId));
        DisplayView displayView =
            displayViewObject instanceof DisplayView ? (DisplayView) displayViewObject : null;
        if (displayView != null) {
          if (isDebugEnabled) {
            traceLogger.debug("Using display View: " + displayView.getName());
          }
          model.put(MODEL_DISPLAY_VIEW, displayView);
        }
      }
    }
    // record the component's visibility for its region in the request context
    Map<String, RequestContext.VisibilityStatus> regionsVisibilityMap =
        requestContext.getVisibilityStatusMapForAllRegionsandComponents();
    // Visibility is stored as region name, then component id, then a flag. A component counts as
    // visible when no rule was evaluated or the rule said display, so a URL-forced target always
    // records true.
    if (regionsVisibilityMap != null) {
      RequestContext.VisibilityStatus visibilityMap =
          regionsVisibilityMap.get(requestContext.getRegionName());
      // A missing region entry or component map is created here and written back, so the first
      // component in a region starts the structure.
      visibilityMap = visibilityMap == null ? requestContext.new VisibilityStatus() : visibilityMap;
      Map<String, Boolean> compVisibilityMap = visibilityMap.getComponentVisibilityMap();
      compVisibilityMap = compVisibilityMap == null ? new HashMap<String, Boolean>() : compVisibilityMap;
      compVisibilityMap.put(mo.getContentManagementId().getId(), (ruleResult == null || ruleResult
          .isDisplay()));
      visibilityMap.setComponentVisibilityMap(compVisibilityMap);
      regionsVisibilityMap.put(requestContext.getRegionName(), visibilityMap);
    }
    // A hidden component returns before anything is written, so it gets neither a wrapper div nor
    // scripts, but its false visibility was already recorded above.
    if (ruleResult != null && !ruleResult.isDisplay()) {
      if (isDebugEnabled) {
        traceLogger.debug(" Component is being marked for being hidden based on the Rule");
      }
      return;
    }

    if (isDebugEnabled) {
      traceLogger.debug("Start rendering of component " + mo.getName());
    }
    // The edit wrapper needs both the context-edit request flag and an application instance valid
    // for editing.
    boolean displayInContextEdit =
        MVCUtil.isDisplayInContextEdit(request) && MVCUtil.isAppInstanceValidForEdit(requestContext);

    boolean renderMgmtAttributes = requestContext.inMgmtCDS();
    String ctdXmlName = mo.getObjectType().getData().getName();
    // In context edit a div is always opened. Outside the management CDS it is a bare "<div>", and
    // inside it carries identifying attributes read by the editor.
    if (displayInContextEdit) {
      StringBuilder divTagOpen = new StringBuilder("<div");
      if (renderMgmtAttributes) {
        // For a type whose XML name is Article this produces class="vgn-ext-component
        // vgn-ext-component-Article".
        divTagOpen.append("  class=\"");
        divTagOpen.append("vgn-ext-component");
        divTagOpen.append(" ");
        divTagOpen.append("vgn-ext-component");
        divTagOpen.append("-");
        divTagOpen.append(ctdXmlName);
        divTagOpen.append("\" ");
        divTagOpen.append("vgnextcomponentid");
        divTagOpen.append("=");
        divTagOpen.append("\"");
        divTagOpen.append(mo.getContentManagementId().getId());
        divTagOpen.append("\" ");
        divTagOpen.append("vgnextxmlname");
        divTagOpen.append("=");
        divTagOpen.append("\"");
        divTagOpen.append(ctdXmlName);
        divTagOpen.append("\"  ");
        divTagOpen.append("vgnextdisplayname");
        divTagOpen.append("=");
        divTagOpen.append("\"");
        divTagOpen.append(mo.getObjectType().getData().getDisplayName());
        divTagOpen.append("\"");
        // isDynamicSelectItem is written for every content select component; externalItemDSC is
        // added only when the select is dynamic and the request is for an external object.
        if (mo instanceof ContentSelectComponent) {
          boolean dynamicSelectComponent = false;
          boolean externalItemDSC = false;
          if (((ContentSelectComponent) mo).isDynamicContentSelect()) {
            dynamicSelectComponent = true;
            if (requestContext.isExternalObjectRequest()) {
              externalItemDSC = true;
            }
          }
          divTagOpen.append(" ");
          divTagOpen.append("isDynamicSelectItem");
          divTagOpen.append("=");
          divTagOpen.append("\"");
          divTagOpen.append(dynamicSelectComponent);
          divTagOpen.append("\"");
          if (null != mo.getTranslationGroupId()) {
            divTagOpen.append(" ");
            divTagOpen.append("translationGroupId");
            divTagOpen.append("=");
            divTagOpen.append("\"");
            divTagOpen.append(mo.getTranslationGroupId());
            divTagOpen.append("\"");
          }
          if (externalItemDSC) {
            divTagOpen.append(" ");
            divTagOpen.append("externalItemDSC");
            divTagOpen.append("=");
            divTagOpen.append("\"");
            divTagOpen.append(externalItemDSC);
            divTagOpen.append("\"");
          }
        }
        if (mo instanceof QueryContentComponent) {
          divTagOpen.append(" ");
          divTagOpen.append("isSmartListComponent");
          divTagOpen.append("=");
          divTagOpen.append("\"");
          divTagOpen.append("true");
          divTagOpen.append("\"");
        }
        // Each external content list attribute is written only when its value is non-empty, so the
        // div may carry any subset of the three.
        if (mo instanceof ExternalContentListComponent) {
          ExternalContentListComponent externalCLC = (ExternalContentListComponent) mo;
          String resolutionType = externalCLC.getResolutionType();
          String provider = externalCLC.getProvider();
          String eccId = externalCLC.getExternalContentConnectionId();
          if (!StringUtil.isEmpty(resolutionType)) {
            divTagOpen.append(" ");
            divTagOpen.append("resolutionType");
            divTagOpen.append("=");
            divTagOpen.append("\"");
            divTagOpen.append(resolutionType);
            divTagOpen.append("\"");
          }
          if (!StringUtil.isEmpty(provider)) {
            divTagOpen.append(" ");
            divTagOpen.append("provider");
            divTagOpen.append("=");
            divTagOpen.append("\"");
            divTagOpen.append(provider);
            divTagOpen.append("\"");
          }
          if (!StringUtil.isEmpty(eccId)) {
            divTagOpen.append(" ");
            divTagOpen.append("externalContentConnectionId");
            divTagOpen.append("=");
            divTagOpen.append("\"");
            divTagOpen.append(eccId);
            divTagOpen.append("\"");
          }
        }
        // The translation flag is added when no site is resolved or the site is multilingual, and
        // it casts the object to ContentComponent to ask it.
        if (requestContext.getCurrentSite() == null || requestContext.getCurrentSite().getMultilingual()){
          divTagOpen.append(" ");
          divTagOpen.append("translationrequired");
          divTagOpen.append("=");
          divTagOpen.append("\"");
          divTagOpen.append(((ContentComponent) mo).isTranslationRequired(requestContext));
          divTagOpen.append("\"");
        }
        // ruleResult is null whenever rules were skipped or vgnexttarget was given, so the
        // condition id only appears when the rule was evaluated here.
        if (!StringUtil.isEmpty(ruleResult)) {
          divTagOpen.append(" ");
          divTagOpen.append("targetingRuleConditionId");
          divTagOpen.append("=");
          divTagOpen.append("\"");
          divTagOpen.append(ruleResult.getConditionId());
          divTagOpen.append("\"");
        }
      }
      divTagOpen.append(">");
      writer.write(divTagOpen.toString());
    }

    // The fragment goes between the opening div and the closing tag written below; it may come
    // from cache, fresh rendering, an error message or the empty placeholder.
    String componentFragment = getRenderedComponentFragment(model, request, response, requestContext);
    writer.write(componentFragment);

    // Scripts follow the fragment inside the div in context edit. Management CDS Ajax requests
    // that are not in context edit still get both scripts, but with no wrapper.
    if (displayInContextEdit) {
      addDependencyScript(requestContext, mo, writer);
      addRenderingUrl(requestContext, mo, writer);
      writer.write("</div>");
    } else if (requestContext.inMgmtCDS() && MVCUtil.isAppInstanceValidForEdit(requestContext)
        && MVCUtil.isAjaxRequest(requestContext)) {
	  addDependencyScript(requestContext, mo, writer);
      addRenderingUrl(requestContext, mo, writer);
    }

    if (isDebugEnabled) {
      long t2 = System.currentTimeMillis();
      traceLogger.debug("Rendered component " + mo.getName() + " in " + String.valueOf(t2 - t1) + "ms");
    }
  }
  
  /**
   * This method is used to push out the dependency graph for the component
   */
  private void addDependencyScript(RequestContext requestContext, ManagedObject mo, PrintWriter writer){
	// Writes a script that registers, under the component's id, a JavaScript array of the ids this
	// render last saved as dependencies.
	String id = mo.getContentManagementId().getId();
	List<String> dependencyList = requestContext.getLastSavedDependencies();
	writer.write("<script type=\"text/javascript\">");
	writer.write("var OTpreview = OTpreview || {};");
	writer.write("OTpreview.dependencies = OTpreview.dependencies || {};");
	writer.write("OTpreview.dependencies['" + id + "']=[");
	
  StringBuffer sb = new StringBuffer();
	// Only entries that GUID.isValid accepts are written. Each one is prefixed with a comma, and
	// the first comma is cut below; for valid a and b plus an invalid x, sb is ",'a','b'" and the
	// output is 'a','b'.
	for (String dependency: dependencyList) {
	    if (GUID.isValid(dependency)) { // check the GUID for validity
	        sb.append( ",'" + dependency + "'");
	    }
	}
	String dependencies = sb.toString();
	
  if (dependencies.length() > 0) {
    dependencies = dependencies.substring(1, dependencies.length());
  }
  writer.write(dependencies);
  writer.write("];");
  // Defaults to "0" so a failure reading the rendering type still produces a complete script
  // without the page merge.
  String renderingType = Integer.toString(0);
  try {
    renderingType = ((ContentComponent) mo).getRenderingType();
  } catch (ApplicationException ae) {
    logger.error("Unable to get the renderingType", ae);
  }

  // For Ajax requests with rendering type "1", the component's dependencies are appended to the
  // page id's array and an OT_preview_dependencies event is fired on document ready with the
  // component id.
  if (MVCUtil.isAjaxRequest(requestContext)
      && (Integer.toString(1))
          .equals(renderingType)) {
    String guid = null;
    try {
      guid = requestContext.getPageId();
    } catch (Exception e) {
      logger.error("Unable to determine guid for dependency script", e);
    }
    if (guid != null) {
      writer.write("OTpreview.dependencies['" + guid + "']=OTpreview.dependencies['" + guid + "'] || [];");
      writer.write("OTpreview.dependencies['" + guid + "']=OTpreview.dependencies['" + guid + "'].concat(OTpreview.dependencies['" + id + "']);");
      writer.write("vQuery(document).ready(function(){vQuery(window).trigger(\"OT_preview_dependencies\", ['" + id + "']);});");
    }
  }
	writer.write("</script>");
  }

  private String getRenderedComponentFragment(Map model, HttpServletRequest request, HttpServletResponse response,
      RequestContext requestContext) throws Exception {
    // The fragment comes from cache when allowed and present, otherwise from fresh rendering. Any
    // exception becomes a localized message, and fragment debug is switched off in finally on
    // every path.
    ManagedObject mo = requestContext.getRenderedManagedObject();
    String componentFragment = null;
    // check fragment debug
    String fragmentDebugParameter = SysUtil.getFragmentDebugParameter();
    // Fragment debug is enabled only when a debug parameter name is configured and the request
    // sets that parameter to "true", ignoring case; HPD caching is turned off so debug output is
    // not cached.
    if (fragmentDebugParameter != null && fragmentDebugParameter.length() > 0 && requestContext != null) {
      // check validity of parameter
      HttpServletRequest req = requestContext.getRequest();
      if (req != null) {
        String fd = RequestUtil.getParameter(req, fragmentDebugParameter);
        if ("true".equalsIgnoreCase(fd)) {
          if (SysUtil.isHPDInstalled(requestContext)) {// disable HPD caching while debugging
            requestContext.setHPDNonCacheable("fragment debug enabled");
          }
          RenderUtil.enableFragmentDebug();
        }
      }
    }
    try {
      ContentComponent component = null;
      DisplayView componentDisplayView = null;
      if (mo instanceof ContentComponent) {
        component = (ContentComponent) mo;
        componentDisplayView = component.getDisplayView();
      }

      ManagedObject script = null;
      String javascript = "";
      String viewUri = null;
      Map<?, ?> params = null;
      int dvScriptType = -1;

      // A display view chosen by targeting wins over the component's own script and URI.
      // dvScriptType stays -1 when neither source supplies one.
      DisplayView displayView = (DisplayView) model.get(MODEL_DISPLAY_VIEW);
      if (displayView != null) {
        script = displayView.getScript();
        viewUri = displayView.getPath();
        dvScriptType = displayView.getScriptTypeSelection();
      } else if (mo instanceof IDisplayViewScriptEnabled) {
        script = ((IDisplayViewScriptEnabled) mo).getScript();
        viewUri = ((IDisplayViewScriptEnabled) mo).getDisplayViewUri();
        dvScriptType = componentDisplayView != null ? componentDisplayView.getScriptTypeSelection() : -1;
      }

      // With no script and no URI, the view is derived from request overrides or the content type
      // via getViewUri.
      if (script == null && viewUri == null) {
        viewUri = getViewUri(requestContext.getRequest(), mo);
      }
      String uriForCacheKey = null;
      // The cache key's URI part is the script's placement path, the display view id for script
      // type 3, or the view URI otherwise, so the same component rendered through different views
      // gets separate entries.
      if (script != null) {
        uriForCacheKey = ((StaticFile) script).getPlacementPath();
      } else if (dvScriptType == 3) {
        // use id as uriForCacheKey (gets used for cache key creation)
        if (displayView != null) {
          uriForCacheKey = displayView.getContentManagementId().getId();
        } else if (componentDisplayView != null) {
          uriForCacheKey = componentDisplayView.getContentManagementId().getId();
        }
      } else {
        uriForCacheKey = viewUri;
      }

      RenderedManagedObjectCacheKey key =
          new RenderedManagedObjectCacheKey(mo, requestContext, uriForCacheKey);
      // This is only a first guess at the dependency key; both retrieveFromCache and
      // handleNewComponent rebuild it from the cached object's fragment key.
      String depKey = key + "-dependencies";
      // Preview requests and search toolbar components always skip the cache read and render
      // fresh.
      boolean bRetrieveFromCache = !requestContext.isPreview();
      // search toolbar components are never served from cache
      if (mo instanceof SearchToolbarComponent) {
        bRetrieveFromCache = false;
      }

      if (bRetrieveFromCache) {
        componentFragment = retrieveFromCache(requestContext, viewUri, key, depKey);
      }
      // A null here means a cache miss, a missing dependency entry or a forced refresh. The
      // targeting display view, or else the component's own one, supplies parameters, inline
      // JavaScript and the script type for the model.
      if (componentFragment == null) {
        DisplayView dv = displayView != null ? displayView : componentDisplayView;
        if (dv != null) {
          params = dv.getParameters();
          javascript = dv.getJavaScript();
          model.put("layoutScriptType", dv.getScriptTypeSelection());
          // Only script type 3 with a real ContentComponent adds the component's JavaScript
          // bindings to the model before rendering.
          if (dv.getScriptTypeSelection() == 3 && component != null) {
            // setup model
            Map<String, Object> scriptBindings = component.prepareJavaScriptBindings(requestContext, dv);
            model.putAll(scriptBindings);
          }
        }
        componentFragment = handleNewComponent(model, request, response, requestContext, script, viewUri, javascript,
            params, key, depKey);
      }

      // Fresh rendering can still return null, and a localized message is used so a string is
      // always written.
      if (componentFragment == null) {
        String msg = requestContext.getMessage("69");
        logger.error(" component fragment is null");
        componentFragment = msg;
      }
    } catch (RenderException ex) {
      String errorMsg = requestContext.getMessage("69");
      String msg = errorMsg;
      // Error details from the RenderException are shown to management CDS users only; every other
      // request sees only the localized message.
      if (requestContext.inMgmtCDS()) {// in management CDS add the error details
        msg = msg + "<br/><span class=\"vgn-ext-script-error\" style=\"font-family: monospaceline\">";
        msg = msg + ex.getMessage();
        msg = msg + "<br/>";
        msg = msg + ex.getAdditionalMessage();
        msg = msg + "</span>";
      }
      logger.error(errorMsg, ex);
      componentFragment = msg;
    } catch (Exception ex) {
      String msg = requestContext.getMessage("69");
      logger.error(msg, ex);
      componentFragment = msg;
    } finally {
      RenderUtil.disableFragmentDebug();
    }

    // In management CDS context edit, a null or whitespace-only fragment is replaced by a small
    // padded div so the component still has visible area in the page.
    if(requestContext.inMgmtCDS()
        && (componentFragment == null || componentFragment.trim().length() == 0) && MVCUtil.isDisplayInContextEdit(request)) {
      // placeholder div so an empty component can still be shown and targeted in context edit mode
      componentFragment = "<div style=\"padding-bottom:6px;\" >&nbsp</div>";
   }
    return componentFragment;
  }

  private String handleNewComponent(Map<String, ?> model, HttpServletRequest request, HttpServletResponse response,
      RequestContext requestContext, ManagedObject script, String viewUri, String javascript, Map<?, ?> params,
      RenderedManagedObjectCacheKey key, String depKey) throws Exception {

    // The wrapper captures the renderer's output as a string instead of writing it straight to the
    // client, so it can be cached and returned.
    CapturingServletResponseWrapper responseWrapper = new CapturingServletResponseWrapper(response);
    ManagedObject mo = requestContext.getRenderedManagedObject();
    // The output bracket is opened before rendering. If rendering throws, it is closed before
    // rethrowing so the context is not left inside this component.
    requestContext.startRenderedManagedObjectOutput();

    try {
      renderScript(model, request, responseWrapper, mo, (StaticFile) script, viewUri, javascript, params);
    } catch (Exception e) {
      requestContext.endRenderedManagedObjectOutput();
      throw e;
    }

    responseWrapper.flush();
    String renderedContentItem = responseWrapper.getContent();

    // put the component data into the cache
    IObjectCache cache = requestContext.getObjectCache();

    // The region TTL request parameter feeds the component's TTL calculation before caching.
    String regionTTL = RequestUtil.getParameter(request, "vgnextregionttl");
    String trackingListCacheKey = key + "-tracking";

    if (key != null && renderedContentItem != null) {
      // With no-cache set, any old cached fragment and dependency list are removed and HPD caching
      // is disabled. Dependencies are still registered in the management CDS.
      if (requestContext.isNoCache()) {
        // remove object from cache
        cache.removeRenderedManagedObject(key);
        cache.removeSimpleObject(depKey);
        if (SysUtil.isHPDInstalled(requestContext)) {
          String context = SysUtil.getMessage("613");
          requestContext.setHPDNonCacheable(context);
        }
        if(requestContext.inMgmtCDS()){
          if (mo instanceof ContentComponent) {
            ((ContentComponent) mo).registerContextualDependencies(requestContext);
          }
          RenderUtil.registerComponentDependencies(mo, requestContext, key);
        }
      } else { // put rendered content item in cache
        if (logger.isDebugEnabled()) {
          logger.debug("RenderUtil.renderContentItem: rendered output, putting into cache.");
        }
        long effectiveTTL = -1;
        if (mo instanceof ContentComponent) {
          ContentComponent component = (ContentComponent) mo;
          component.registerContextualDependencies(requestContext);
          component.setTtlValues(requestContext, regionTTL);
          // Content components are cached first and then read back, so the returned HTML, the
          // dependency and tracking keys, and the TTL match what a later retrieveFromCache will
          // find under the fragment cache key.
          cache.putRenderedManagedObject(key, renderedContentItem);
          // read RMO to get effectiveTTL
          RenderedManagedObject rmo = RenderUtil.getRenderedMOFromCache(key, mo);
          if (rmo != null) {
            renderedContentItem = rmo.getRenderedHtmlFragment();
            depKey = rmo.getFragmentCacheKey() + "-dependencies";
            trackingListCacheKey = rmo.getFragmentCacheKey() + "-tracking";
            effectiveTTL = rmo.getRemainingTTL();
          }
          // A TTL of 0 marks the whole page as not search-indexable.
          if (component.getTTL() == 0) {
            if (logger.isDebugEnabled()) {
              logger.debug("RenderUtil.renderContentItem: ttl=0, setting pageSearchIndexable to false.");
            }
            requestContext.setPageSearchIndexable(false);
          }
        } else {
          // Other objects are cached only when the cache supports an explicit TTL, using the
          // effective content instance TTL; otherwise effectiveTTL stays -1 for the dependency
          // entry.
          requestContext.addRenderingDependency(mo.getContentManagementId().getId());
          if (cache instanceof IObjectCacheExt) {
            effectiveTTL = requestContext.getEffectiveContentInstanceTTL();
            ((IObjectCacheExt) cache).putRenderedManagedObject(key, renderedContentItem, effectiveTTL);
          }
        }
        // The region dependencies are stored under the dependency key that retrieveFromCache
        // requires; without them a cached fragment is treated as a miss.
        cache.putSimpleObject(depKey, requestContext.getRegionDependencies(), effectiveTTL);

        // store tracking list
        List<?> tracked = requestContext.getRegionTrackingList();
        // The tracking list is stored only when non-empty, and without a TTL argument.
        if (tracked != null && !tracked.isEmpty()) {
          cache.putSimpleObject(trackingListCacheKey, tracked);
        }

        RenderUtil.registerComponentDependencies(mo, requestContext, key);

        // TTL values set above for this render are reset so they do not carry into another render
        // of the same component object.
        if (mo instanceof ContentComponent) {
          ContentComponent component = (ContentComponent) mo;
          component.resetTtlValues();
        }
      }
      requestContext.endRenderedManagedObjectOutput();
    }
    return renderedContentItem;
  }

  /**
   * Get a view uri given a content instance. The uri returned depends on the renderer (corresponds
   * to JSP or XSL renderer)
   */
  private String getViewUri(HttpServletRequest request, ManagedObject mo) throws Exception {
    // Precedence is the JSP override parameter, then the XSL override parameter, then the content
    // type's vign-viewer-xslt attribute, then the viewer's default XSL template. A null object
    // yields null.
    String xslOverride = RequestUtil.getParameter(request, "vgnextxsloverrideuri");
    String jspOverride = RequestUtil.getParameter(request, "vgnextjspoverrideuri");

    String renderString = null;

    if (mo != null) {
      // No JSP override given
      if (jspOverride == null) {
        // No need to get XSLT a URI if the JSP override has been set.
        String actualXsltUri = null;
        if (xslOverride != null) {
          actualXsltUri = xslOverride;
        } else {
          ObjectType ot = mo.getObjectType();
          actualXsltUri = (String) ot.getAttributeValue("vign-viewer-xslt");
          if (actualXsltUri == null || actualXsltUri.length() == 0) {
            if (logger.isDebugEnabled()) {
              logger.debug("Content type has no XSLT URI - setting default");
            }
            actualXsltUri = SysUtil.getViewerContext() + "/xsl/defaultXSLTemplate.xsl";
          } else if (JSP.equals(getRendererType(actualXsltUri))) {
            if (logger.isDebugEnabled()) {
              logger.debug("--Using content type default view: " + actualXsltUri + " as JSP override.");
            }
            jspOverride = actualXsltUri;
            renderString = jspOverride;
            actualXsltUri = null;
          }
        }
        if (jspOverride == null) {
          renderString = actualXsltUri;
        }
      } else {
        renderString = jspOverride;
      }
    }
    return renderString;
  }

  /** Get the renderer type by its file extension (corresponds to JSP or XSLT) */
  private static String getRendererType(String view) {

    // The query string is stripped before taking the extension; for "/v/item.xsl?x=1" the path is
    // "/v/item.xsl", the suffix is "xsl", and the result is XSL.
    String path = view;
    int idx = view.indexOf("?");
    if (idx != -1) {
      path = view.substring(0, idx);
    }

    // With no period, lastPeriod is -1 and the whole path becomes the suffix, which usually maps
    // to null.
    int lastPeriod = path.lastIndexOf(".");

    String suffix = path.substring(lastPeriod + 1);

    String rendererType = viewRenderers.get(suffix);

    if (logger.isDebugEnabled()) {
      logger.debug(rendererType + " found from suffix " + suffix);
    }
    return rendererType;
  }

  /**
   * @param requestContext requestContext
   * @param viewUri viewUri
   * @param key key
   * @param depKey depKey
   * @throws ApplicationException com.garderen.as.client.exception.ApplicationException
   */
  private String retrieveFromCache(RequestContext requestContext, String viewUri,
      RenderedManagedObjectCacheKey key, String depKey) throws ApplicationException {
    // Returns the cached fragment and records its dependencies in the context, or null when the
    // fragment, its dependency list or a management refresh forces a fresh render.
    ManagedObject mo = requestContext.getRenderedManagedObject();
    IObjectCache cache = requestContext.getObjectCache();
    ContextLogger traceLogger = SysUtil.getPageTraceLogger();
    RenderedManagedObject renderMO = RenderUtil.getRenderedMOFromCache(key, mo);
    String fragment = null;
    if (renderMO != null) {
      fragment = renderMO.getRenderedHtmlFragment();
      // The parameter depKey is replaced with the key derived from the cached object's fragment
      // key, which is the key handleNewComponent stores dependencies under.
      depKey = renderMO.getFragmentCacheKey() + "-dependencies";
    }

    if (requestContext.inMgmtCDS()) {
      String param = requestContext.getParameter("vgnextrefresh");
      // In the management CDS, any vgnextrefresh value discards the cached fragment. For plain
      // content instances, which are not templates, pages or components, it also clears the site's
      // channel mapping for the item and resolves the channel again.
      if (param != null) {
        fragment = null;
        if (mo instanceof ContentInstance) {
          if (!(mo instanceof Template) && !(mo instanceof Page) && !(mo instanceof ContentComponent)) {
            ContentUtil.invalidateSiteCiToChannelCache(requestContext.getCurrentSite(),
                (ContentInstance) mo);
            requestContext.setRequestedChannel(null);
            ChannelResolver channelResolver = new ChannelResolver();
            channelResolver.populate(requestContext);
          }
        }
      }
    }

    if (fragment != null) {
      List<?> dependencies = (List<?>) cache.getSimpleObject(depKey);

      // A fragment without its dependency list is not served, so the caller re-renders and stores
      // both again.
      if (dependencies == null) {
        return null;
      }
      // add cached fragment to page
      requestContext.startRenderedManagedObjectOutput();
      requestContext.addRegionDependencies(dependencies);
      if (traceLogger != null && traceLogger.isDebugEnabled()) {
        String msg = SysUtil.getMessage("602", Long.toString(renderMO.getRemainingTTL()),
            Long.toString(renderMO.getOriginalTTL()));
        traceLogger.debug(msg);
      }
      // With HPD, a cacheable component passes its remaining cache TTL to the page caching
      // context; a non-cacheable one marks the page non-cacheable. The object is then recorded as
      // a rendering dependency in both cases.
      if (SysUtil.isHPDInstalled(requestContext)) {
        String context = "VGN-EXT-TEMPLATING " + mo.getName();
        if (mo instanceof ContentComponent) {
          if (((ContentComponent) mo).isHPDCacheable(requestContext)) {
            requestContext.getCachingContext().setTimeToLive(renderMO.getRemainingTTL(), context);
          } else {
            String msg = SysUtil.getMessage("VGN_EXT_RU_NON_CACHEABLE_COMPONENT");
            requestContext.setHPDNonCacheable(msg);
          }
        }
        // add rendered MO as a rendering dependency
        requestContext.addRenderingDependency(mo.getContentManagementId().getId());
        RenderUtil.addHPDRegionDependencies(requestContext, mo.getContentManagementId(), renderMO);
      } else if (SysUtil.isPreview()) { // add in any dependencies
        RenderUtil.registerComponentDependencies(mo, requestContext, key);
      }
      requestContext.endRenderedManagedObjectOutput();
    }
    return fragment;
  }

  public void setJspView(View jspView) {
    this.jspView = jspView;
  }

  public void setXsltView(View xsltView) {
    this.xsltView = xsltView;
  }

  /**
   * This method is used to push out the URL to render component for built-in-ajax
   * 
   * @throws Exception
   */
  private void addRenderingUrl(RequestContext requestContext, ManagedObject mo, PrintWriter writer)
      throws Exception {
    // Writes a script that maps the component id to a one-element array holding the URL the
    // preview uses to render this component again.
    String id = mo.getContentManagementId().getId();
    String componentUrl = ((ContentComponent)mo).buildComponentUrl(requestContext);
    writer.write("<script type=\"text/javascript\">");
    writer.write("var OTpreview = OTpreview || {};");
    writer.write("OTpreview.componentRenderUrl = OTpreview.componentRenderUrl || {};");
    writer.write("OTpreview.componentRenderUrl ['" + id + "']=['");
    writer.write(componentUrl);
    writer.write("'];");
    writer.write("</script>");
  }

}
