/*
 * Renders one page region as HTML. render checks the region's targeting rule from the request's
 * template, records the region's visibility and writes an optional in-context-edit wrapper div and
 * a blind-text placeholder. It then renders the region layout, but only when the region is
 * visible. All of this goes into a capturing wrapper, so the finished fragment can be wrapped in a
 * responsive-options div before it reaches the real response. renderRegionLayout uses the layout
 * that render stored in the model under MODEL_REGION_LAYOUT, or else asks getSelectedRegionLayout,
 * which also records rendering dependencies.
 */
package com.garderen.ext.templating.mvc.views;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.TargetingRule;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.config.ConfigUtil;
import com.garderen.ext.templating.client.javabean.ContainerRegion;
import com.garderen.ext.templating.client.javabean.ContentComponentContainer;
import com.garderen.ext.templating.client.javabean.Region;
import com.garderen.ext.templating.client.javabean.RegionLayout;
import com.garderen.ext.templating.client.javabean.ResponsiveOptions;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.ext.templating.exception.RenderException;
import com.garderen.ext.templating.mvc.util.MVCUtil;
import com.garderen.ext.templating.util.CapturingServletResponseWrapper;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.PageUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.RequestUtil;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.VgnException;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.View;
import org.springframework.web.util.HtmlUtils;

/**
 * View to render out a Region.
 * 
 */
@SuppressWarnings("unchecked")
public class RegionView extends AbstractScriptView implements View {
	
	private static ContextLogger logger = LoggingManager.getContextLogger(RegionView.class);
	
	/* Blind text div id prefex */
	private static final String BLIND_TEXT = "blindText";
	
	/* Model key for the region layout selected by a targeting rule */
	private static final String MODEL_REGION_LAYOUT = "regionLayout";
	
	/**
	 * STYLE_CONSTANT and DISPLAY_NONE together build the inline style that hides a rule-hidden
	 * region while it stays in the edit markup.
	 */
	private static final String STYLE_CONSTANT = "style";
	
	private static final String DISPLAY_NONE = "display: none";

	/**
	 * Get content type.
	 * 
	 * @return String content type
	 */
    @Override
	public String getContentType() {
		return "text/html";
	}
	/**
	 * Render Region, wrapped in an HTML <div> when in-context editing is
	 * displayed. Region contents (script rendered output) are rendered unless
	 * the region is hidden by a targeting rule.
	 */
    @Override
	public void render(Map model, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// The trace logger may be null; the start time is taken only when debug is enabled, and
		// the elapsed time is logged under the same condition, so t1 = 0 is never reported.
		final ContextLogger traceLogger = SysUtil.getPageTraceLogger();
		long t1 = 0;
		if (traceLogger != null && traceLogger.isDebugEnabled())
			t1 = System.currentTimeMillis();

		RequestContext requestContext  = null;
		requestContext = PageUtil.getCurrentRequestContext(request, response);

		// Controls whether edit attributes and the blind-text placeholder are written below.
		boolean renderMgmtAttributes = requestContext.inMgmtCDS();

		Region region = requestContext.getRegion();
		TargetingRule.Result ruleResult = null;
		String templateRegionId = null;
		boolean isVisible = true;
		String regionURL = null;

		if (region != null) {
		 	
			
			if (traceLogger != null && traceLogger.isDebugEnabled())
				traceLogger.debug("Start Checking of comp. targeting rules: "+region.getName());
			
			// The rule is taken from the template's region with the same name, not from the page's
			// region object.
			Region templateRegion = Region.findByContentComponentContainer(requestContext.getTemplateForRequest(), region.getName());
			
			// When targeting rules are ignored, ruleResult stays null and the region is treated as
			// visible further down.
			if (templateRegion != null && !requestContext.isIgnoreTargetingRules()) {
				
				templateRegionId = templateRegion.getContentManagementId().getId(); 	

				// A region with a targeting rule can give different output on each request, so the
				// page is marked not cacheable for HPD.
				if (templateRegion.getTargetingRuleId() != null && SysUtil.isHPDInstalled(requestContext)) {
					
					if (traceLogger != null && traceLogger.isDebugEnabled())
						traceLogger.debug("As the Region is configured with a Targeting Rule the Page is being marked as HPD Non Cacheable");
					String context = SysUtil.getMessage("613");
					requestContext.setHPDNonCacheable(context);
				}
					
				ruleResult = requestContext.getRuleResult(templateRegion);
				
				if (traceLogger != null && traceLogger.isDebugEnabled())
					traceLogger.debug("Region's Targeting Rule evaluated to following:: "+ruleResult);
				
				if (ruleResult!=null && !ruleResult.isDisplay()) {
					if (traceLogger != null && traceLogger.isDebugEnabled())
						traceLogger.debug(" Region is being marked to be hidden based on the Rule Evaluation Result ");
					// Outside the management stage a hidden region returns here and writes nothing
					// at all, not even a wrapper. In the management stage it keeps rendering, but
					// with isVisible = false, so its layout is skipped and the wrapper gets
					// display: none.
					if (!ConfigUtil.isMgmtStage())
						return;
					isVisible = false;
				}
				
				// Any rules configured for region layout visibility? If so, get selected RegionLayout and store in model
				if ((ruleResult != null) && (ruleResult.getDisplayId() != null)) {
					// The rule's display id names a RegionLayout; storing it in the model makes
					// renderRegionLayout use it in place of the region's own selected layout.
					RegionLayout regionLayout = (RegionLayout)ContentUtil.getManagedObject(new ManagedObjectVCMRef(ruleResult.getDisplayId()));
				    if (regionLayout != null) {
				    	model.put(MODEL_REGION_LAYOUT, regionLayout);
				    }
				}	
			}
		
			
			Map<String, RequestContext.VisibilityStatus> regionsVisibilityMap = 
				requestContext.getVisibilityStatusMapForAllRegionsandComponents();
		
			if (regionsVisibilityMap != null) {
				RequestContext.VisibilityStatus visibilityMap = regionsVisibilityMap.get(region.getName());
				// An entry is created if the map has none yet. Visible means there is no rule
				// result or the rule says display. A false value only reaches this point in the
				// management stage, because other stages returned earlier.
				visibilityMap = (visibilityMap == null) ? requestContext.new VisibilityStatus() : visibilityMap;	
				visibilityMap.setVisible((ruleResult == null) || (ruleResult.isDisplay()));
				regionsVisibilityMap.put(region.getName(), visibilityMap);
			}
			
			regionURL = region.buildRegionUrl(requestContext);
		}
	
		
		// Output is captured here rather than written directly, so the whole fragment can be
		// wrapped in CSS classes at the end.
		CapturingServletResponseWrapper responseWrapper = new CapturingServletResponseWrapper(
				response);
		
		String regionNameFromRequest = requestContext.getRegionName();
		// The region name comes from the request context, with the vgnextregionname request
		// parameter as fallback.
		String regionName = regionNameFromRequest != null ? regionNameFromRequest : RequestUtil.getParameter(request, "vgnextregionname");
		String types = RequestUtil.getParameter(request, "vgnextregiontypes");
		String jspOverride = RequestUtil.getParameter(request, "vgnextjspoverrideuri");
		String xslOverride = RequestUtil.getParameter(request, "vgnextxsloverrideuri");
		String scope = MVCUtil.getRegionScope(requestContext);
		String blindText = null;
		boolean hasNoVisibleComponents = true;
		
		
		if (renderMgmtAttributes ) {
			if (region != null) {
				try {
					Template template = requestContext.getTemplateForRequest();
					// In management mode, the allowed types from the template override any
					// vgnextregiontypes request parameter.
					types = region.getAllowedComponentTypesString(template);
					
					// The blind text is fetched only when the region has no components or none are
					// visible; otherwise hasNoVisibleComponents becomes false and the placeholder
					// is not written.
					if (region.getContentComponents().isEmpty() || requestContext.getVisibleComponentsInRegion().isEmpty()) {
						blindText = region.getBlindText();
					}else {
						hasNoVisibleComponents = false;
					}
				} catch (ApplicationException aex) {
					// On failure, types and blindText keep their earlier values, and
					// hasNoVisibleComponents may still be true, so an empty placeholder can
					// appear.
					logger.error(" ApplicationException in getting region view data", aex);
				}
			 } else {
				// With no region, the placeholder depends on the primary object: a container with
				// no component entry under the region name shows it. A non-container leaves the
				// flag true. blindText stays null, so the placeholder div is empty.
				ManagedObject mo = requestContext.getPrimaryRequestedObject();
				
				if(ContentComponentContainer.class.isInstance(mo)){
					ContentComponentContainer container = (ContentComponentContainer)mo;
					hasNoVisibleComponents =(container.getContentComponents().get(regionName) == null);
				}
			}
		}
				
		// The wrapper div is opened only when in-context edit is displayed and the app instance is
		// valid for editing; the closing tag below checks the same flag.
		boolean displayInContextEdit = MVCUtil.isDisplayInContextEdit(request) &&
				MVCUtil.isAppInstanceValidForEdit(requestContext);
		if (displayInContextEdit) {			
			StringBuilder divTagOpen = new StringBuilder("<div");
			// Without management attributes the div is bare apart from the targeting-rule
			// attributes.
			if (renderMgmtAttributes) { 
				divTagOpen.append(" class=\"vgn-ext-region\" ");
				divTagOpen.append("vgnextregionname");
				divTagOpen.append("=");
				divTagOpen.append("\"");
				// Request-derived values are HTML-escaped before they go inside the quoted
				// attribute.
				divTagOpen.append(HtmlUtils.htmlEscape(regionName));
				divTagOpen.append("\"");
				if (scope != null) {
					divTagOpen.append(" ");
					divTagOpen.append("vgnextregionscope");
					divTagOpen.append("=");
					divTagOpen.append("\"");
					divTagOpen.append(scope);
					divTagOpen.append("\"");
				}
				if (types != null) {
					divTagOpen.append(" ");
					divTagOpen.append("vgnextregiontypes");
					divTagOpen.append("=");
					divTagOpen.append("\"");
					divTagOpen.append(HtmlUtils.htmlEscape(types));
					divTagOpen.append("\"");
				}
				if (region != null) {
					divTagOpen.append(" ");
					divTagOpen.append("vgnextregionid");
					divTagOpen.append("=");
					divTagOpen.append("\"");
					divTagOpen.append(region.getContentManagementId().getId());
					divTagOpen.append("\"");
				}
				
				if (templateRegionId != null) {
					divTagOpen.append(" ");
					divTagOpen.append("templateRegionId");
					divTagOpen.append("=");
					divTagOpen.append("\"");
					divTagOpen.append(templateRegionId);
					divTagOpen.append("\"");
				}
				if (jspOverride != null) {
					divTagOpen.append(" ");
					divTagOpen.append("vgnextjspoverrideuri");
					divTagOpen.append("=");
					divTagOpen.append("\"");
					divTagOpen.append(HtmlUtils.htmlEscape(jspOverride));
					divTagOpen.append("\"");
				}
				if (xslOverride != null) {
					divTagOpen.append(" ");
					divTagOpen.append("vgnextxsloverrideuri");
					divTagOpen.append("=");
					divTagOpen.append("\"");
					divTagOpen.append(HtmlUtils.htmlEscape(xslOverride));
					divTagOpen.append("\"");
				}
				
				if (regionURL != null) {
					divTagOpen.append(" ");
					divTagOpen.append("regionurl");
					divTagOpen.append("=");
					divTagOpen.append("\"");
					divTagOpen.append(regionURL);
					divTagOpen.append("\"");
				}
			}

			// The rule attributes are added only when StringUtil.isEmpty reports the rule result
			// as non-empty; a hidden region (isVisible false) also gets display: none.
			if (!StringUtil.isEmpty(ruleResult)) {				
				divTagOpen.append(" ");
				divTagOpen.append("targetingRuleConditionId");
				divTagOpen.append("=");
				divTagOpen.append("\"");
				divTagOpen.append(ruleResult.getConditionId());
				divTagOpen.append("\"");
				
				divTagOpen.append(" ");
				divTagOpen.append("vgnExtIsRegionVisible");
				divTagOpen.append("=");
				divTagOpen.append("\"");
				divTagOpen.append(isVisible);
				divTagOpen.append("\"");
				if (!isVisible) {
					divTagOpen.append(" ");
					divTagOpen.append(STYLE_CONSTANT);
					divTagOpen.append("=");
					divTagOpen.append("\"");
					divTagOpen.append(DISPLAY_NONE);
					divTagOpen.append("\"");
				}
					
					
			}
			divTagOpen.append(">");
			
			responseWrapper.getWriter().write(divTagOpen.toString());
			responseWrapper.flush();
		}
		
		// The placeholder id is the prefix plus the escaped region name, e.g. region "main" gives
		// id "blindText-main". It sits inside the wrapper div when one was opened.
		if (renderMgmtAttributes && hasNoVisibleComponents) {
			StringBuilder divTagOpen = new StringBuilder("<div");
			divTagOpen.append(" class=\"vui-cps-ui-ice-page-region-blindtext\" ");
			divTagOpen.append(" ");
			divTagOpen.append("id");
			divTagOpen.append("=");
			divTagOpen.append("\"");
			divTagOpen.append(BLIND_TEXT + "-" + HtmlUtils.htmlEscape(regionName));
			divTagOpen.append("\"");
			divTagOpen.append(" ");
			divTagOpen.append(">");
			
			if (blindText != null) {
				divTagOpen.append(blindText);
			}
			
			divTagOpen.append("</div>");
			
			
			responseWrapper.getWriter().write(divTagOpen.toString());
			responseWrapper.flush();
		}
		
		// Isn't in mgmt mode or region layout is to be visible
		if (isVisible) {	
			// Regions hidden in the management stage skip their layout and leave only the wrapper
			// and placeholder.
			renderRegionLayout(model, request, responseWrapper);
		}
		
		// Closes the wrapper opened above; both must use the same displayInContextEdit value or
		// the markup is unbalanced.
		if (displayInContextEdit)
			responseWrapper.getWriter().write("</div>");
		// Flushing before getContent makes sure buffered writes are included in the captured
		// fragment.
		responseWrapper.flush();
		String regionFragment = responseWrapper.getContent();
		ContentComponentContainer ccc = requestContext.getPageObject();
	
		if(ccc != null){
			Site site = requestContext.getCurrentSite();
			// The container region is looked up by the region's id, or null when there is no
			// region.
			ContainerRegion containerRegion = ccc.getContainerRegion(region != null ? region.getContentManagementId().getId() : null);
			List<ResponsiveOptions.ResponsiveOptionsValue> respOptionsvalues = ccc.getResponsiveOptionsValues(site, containerRegion);
			if(respOptionsvalues != null && respOptionsvalues.size() > 0){
				StringBuilder cssClasses = new StringBuilder();
				for(ResponsiveOptions.ResponsiveOptionsValue respOptnvalue : respOptionsvalues){
					// Only values flagged as CSS classes with non-empty text are used, joined by
					// single spaces, e.g. "col-6" and "hidden-xs" give class="col-6 hidden-xs". If
					// none qualify, the fragment is not wrapped.
					if(respOptnvalue != null && !StringUtil.isEmpty(respOptnvalue.getValue()) && respOptnvalue.getCssClass()){
						if(cssClasses.length() > 0 ){
							cssClasses.append(" ");
						}
						cssClasses.append(respOptnvalue.getValue());
					}
				}
				if(cssClasses.length() > 0){
					regionFragment = "<div id=\"vgn-ext-region-responsive-options\""+ " class=\""+cssClasses.toString()+"\">"+regionFragment+"</div>";
				}	
			}
		}
		
		// This is the only write to the real response; everything before it went to the capturing
		// wrapper.
		response.getWriter().print(regionFragment);
		
		if (traceLogger != null && traceLogger.isDebugEnabled()) {
			long t2 = System.currentTimeMillis();
			traceLogger.debug("Rendered region layout for " + regionName + " in " + String.valueOf(t2-t1) + "ms");
		}
		
	}
	
	/**
	 * Renders out layout for region.
	 * @param model model
	 * @param request request
	 * @param response response
	 * @throws Exception an exception
	 */
	private void renderRegionLayout(Map model, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		// The request context is read straight from the request attribute, which render expects
		// PageUtil to have set.
		RequestContext requestContext = (RequestContext) request
				.getAttribute("com.garderen.extensions.page.requestContext");
		
		try {
			// A layout chosen by a targeting rule in render takes precedence over the region's own
			// selection.
			RegionLayout selectedLayout =  (RegionLayout)model.get(MODEL_REGION_LAYOUT);
			if (selectedLayout == null) {
				logger.debug("No region layout visibility rule");
			    selectedLayout = getSelectedRegionLayout(requestContext);
			} else {
				logger.debug("Region layout visibility rule will be used");
			}

			if(selectedLayout != null) {
				if( logger.isDebugEnabled() ) {
					logger.debug("Using region layout " + selectedLayout.getName());
				}
				// The region is passed as the owning object, together with the layout's script,
				// path, JavaScript and parameters.
				renderScript(model, request, response, requestContext.getRegion(), selectedLayout.getScript(),
						selectedLayout.getPath(),
						selectedLayout.getJavaScript(),
						selectedLayout.getParameters());
			} else {
				String path = RegionLayout.getDefaultPath();
				if( path != null ) {
					if( logger.isDebugEnabled() ) {
						logger.debug("Using default region layout renderer: " + path);
					}
					// The fallback uses only the default renderer path, with no owning object and
					// no script.
					renderScript(model, request, response, null, null, path, null);
				} else {
					// Neither a selected layout nor a default path exists, so the region body
					// stays empty.
					logger.error("No renderer found for default region layout.");
				}
			}
		} catch (RenderException ex) {
			// Message "733" is logged and written into the fragment. Only in management CDS are
			// the exception details appended in a span. Errors are caught here, so the rest of the
			// region output, such as the closing div, is still written.
			String errorMsg = requestContext.getMessage("733");
			String msg = errorMsg;
			if( requestContext.inMgmtCDS() ) {
				msg += "<br/><span class=\"vgn-ext-script-error\" style=\"font-family: monospaceline\">";
				msg += ex.getMessage();
				msg += "<br/>";
				msg += ex.getAdditionalMessage();
				msg += "</span>";
			}
			logger.error(errorMsg, ex);
			response.getWriter().write(msg);
		}  catch (Exception ex) {

			// For any other exception only the plain message is written, without details, even in
			// management mode.
			String msg = requestContext.getMessage("733");
			logger.error(msg, ex);
			response.getWriter().write(msg);
		}

	}

	/**
	 * Gets selected region layout.
	 * @param requestContext
	 * @return RegionLayout
	 * @throws VgnException
	 */
	private RegionLayout getSelectedRegionLayout(
			RequestContext requestContext) throws VgnException {

		Region regionObject = requestContext.getRegion();
		RegionLayout selectedLayout = null;

		if (regionObject != null) {
			// The region id, and the layout id when a layout is selected, are recorded as
			// rendering dependencies of the page.
			requestContext.addRenderingDependency(regionObject.getContentManagementId().getId());
			selectedLayout = regionObject.getSelectedLayout();
			if (selectedLayout != null) {
				requestContext.addRenderingDependency(selectedLayout.getContentManagementId().getId());
			}
		}

		return selectedLayout;
	}
}
