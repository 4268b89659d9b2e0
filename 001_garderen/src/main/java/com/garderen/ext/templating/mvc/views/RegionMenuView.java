/*
 * Renders a page region as an HTML div wrapper around the component fragments already gathered in
 * the request context, for use in a Spring MVC response. Region state, template lookup and
 * targeting-rule evaluation decide the div's scope, id, rule and visibility attributes, and a
 * region whose rule hides it is dropped entirely outside the management stage. The markup is first
 * built in a capturing response wrapper so that it can be wrapped again in a div carrying
 * responsive CSS classes from the page object before being written to the real response.
 */
package com.garderen.ext.templating.mvc.views;

import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.TargetingRule;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.config.ConfigUtil;
import com.garderen.ext.templating.client.javabean.ComponentFragment;
import com.garderen.ext.templating.client.javabean.ContainerRegion;
import com.garderen.ext.templating.client.javabean.ContentComponentContainer;
import com.garderen.ext.templating.client.javabean.Region;
import com.garderen.ext.templating.client.javabean.ResponsiveOptions;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.ext.templating.util.CapturingServletResponseWrapper;
import com.garderen.ext.templating.util.PageUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.RequestUtil;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.View;
import org.springframework.web.util.HtmlUtils;

/** class provide additional information regarding region
 **/
public class RegionMenuView extends AbstractScriptView implements View {

	private static ContextLogger logger = LoggingManager.getContextLogger(RegionMenuView.class);
	/**
	 * Attribute name and value added to the opening div only when a targeting rule hides the
	 * region in the management stage.
	 */
	private static final String STYLE_CONSTANT = "style";
	private static final String DISPLAY_NONE = "display: none";

	public String getContentType() {
		return "text/html";
	}

	@Override
	public void render(Map model, HttpServletRequest request, HttpServletResponse response) throws Exception {

		ContextLogger traceLogger = SysUtil.getPageTraceLogger();
		RequestContext requestContext = PageUtil.getCurrentRequestContext(request, response);

		// Decides whether the allowed component types come from the region and template rather
		// than from the request parameter.
		boolean renderMgmtAttributes = requestContext.inMgmtCDS();

		String regionName = RequestUtil.getParameter(request, "vgnextregionname");
		String types=RequestUtil.getParameter(request, "vgnextregiontypes");
		// Default scope, kept when there is no region and the request gives no scope.
		String scope = "template";

		Region region = requestContext.getRegion();
		TargetingRule.Result ruleResult = null;
		String templateRegionId = null;
		boolean isVisible = true;

		if(region != null){
			// A locked region belongs to the template; an unlocked one can be changed per page.
			if (region.isLocked())  {
				scope = "template";
			} else {
				scope = "page";
			}

			if (renderMgmtAttributes) {
				Template template = requestContext.getTemplateForRequest();
				types = region.getAllowedComponentTypesString(template);
			}

			if (traceLogger!=null&&traceLogger.isDebugEnabled())
				traceLogger.debug("Start Checking of comp. targeting rules: "+region.getName ());
			// The region of the same name on the request's template supplies the targeting rule
			// and the templateRegionId attribute, so a page-level region is judged by its
			// template's rule.
			Region templateRegion = Region.findByContentComponentContainer(requestContext.getTemplateForRequest(), region.getName());
			if (templateRegion != null && !requestContext.isIgnoreTargetingRules())
			{
				templateRegionId = templateRegion.getContentManagementId().getId();

				// Only when the template region has a rule and SysUtil reports HPD installed is
				// the page flagged HPD non-cacheable, with a message taken from
				// SysUtil.getMessage.
				if(templateRegion.getTargetingRuleId() != null && SysUtil.isHPDInstalled(requestContext)){
					if (traceLogger!=null&&traceLogger.isDebugEnabled())
						traceLogger.debug("As the Region is configured with a Targeting Rule the Page is being marked as HPD Non Cacheable");
					String context=SysUtil.getMessage("613");
					requestContext.setHPDNonCacheable(context);
				}

				ruleResult = requestContext.getRuleResult(templateRegion);
				if (traceLogger!=null&&traceLogger.isDebugEnabled())
					traceLogger.debug("Region's Targeting Rule evaluated to following:: "+ruleResult);
				// A rule result that says not to display hides the region: outside the management
				// stage the method returns before writing anything, while in the management stage
				// the region is still rendered but flagged hidden.
				if (ruleResult != null && !ruleResult.isDisplay())
				{
					if (traceLogger!=null&&traceLogger.isDebugEnabled())
						traceLogger.debug(" Region is being marked to be hidden based on the Rule Evaluation Result ");
					if(!ConfigUtil.isMgmtStage())
					{
						return;
					}
					isVisible = false;
				}
			}

		} else {
			// With no region, scope comes from the request and is HTML-escaped because it is
			// placed inside an attribute value.
			String scopeFromRequest = RequestUtil.getParameter(request, "vgnextregionscope");
			if (scopeFromRequest != null) {
				scope = HtmlUtils.htmlEscape(scopeFromRequest);
			}
		}

		// Output is captured rather than written directly, so that the finished fragment can still
		// be wrapped in a responsive-class div further down.
		CapturingServletResponseWrapper responseWrapper = new CapturingServletResponseWrapper(response);

		StringBuilder divTagOpen = new StringBuilder();
		divTagOpen.append("<div class=");
		divTagOpen.append("\"");
		divTagOpen.append("vgn-ext-region");
		divTagOpen.append("\" ");
		divTagOpen.append("vgnextregionname");
		divTagOpen.append("=");
		divTagOpen.append("\"");
		divTagOpen.append(HtmlUtils.htmlEscape(regionName));
		divTagOpen.append("\" ");
		divTagOpen.append("vgnextregionmenu");
		divTagOpen.append("=");
		divTagOpen.append("\"true\"");
		divTagOpen.append(" ");
		divTagOpen.append("vgnextregionscope");
		divTagOpen.append("=");
		divTagOpen.append("\"");
		divTagOpen.append(scope);
		divTagOpen.append("\"");
		if(types!=null){

			divTagOpen.append(" ");
			divTagOpen.append("vgnextregiontypes");
			divTagOpen.append("=");
			divTagOpen.append("\"");
			divTagOpen.append(HtmlUtils.htmlEscape(types));
			divTagOpen.append("\"");
		}
		if(region != null) {
			divTagOpen.append(" ");
			divTagOpen.append("vgnextregionid");
			divTagOpen.append("=");
			divTagOpen.append("\"");
			divTagOpen.append(region.getContentManagementId().getId());
			divTagOpen.append("\"");
		}

		if(templateRegionId != null)
		{
			divTagOpen.append(" ");
			divTagOpen.append("templateRegionId");
			divTagOpen.append("=");
			divTagOpen.append("\"");
			divTagOpen.append(templateRegionId);
			divTagOpen.append("\"");
		}

		// Rule attributes are added only when a rule was evaluated, which happens only with a
		// template region and when targeting rules are not ignored.
		if(!StringUtil.isEmpty(ruleResult))
		{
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
			if(!isVisible)
			{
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

		// Fragments are written in the order the request context returns them, between the opening
		// and closing div.
		for(ComponentFragment fragment : requestContext.getComponentFragments()) {
			responseWrapper.getWriter().write(fragment.getData());
			responseWrapper.flush();
		}
		responseWrapper.getWriter().write("</div>");
		responseWrapper.flush();

		String regionFragment = responseWrapper.getContent();

		ContentComponentContainer ccc = requestContext.getPageObject();

		if (ccc != null) {

			Site site = requestContext.getCurrentSite();
			// A null id is passed when there is no region, and the page object decides what that
			// returns.
			ContainerRegion containerRegion = ccc.getContainerRegion(region != null ? region.getContentManagementId().getId() : null);

			List<ResponsiveOptions.ResponsiveOptionsValue> respOptionsvalues = ccc.getResponsiveOptionsValues(site, containerRegion);

			if ( respOptionsvalues != null && respOptionsvalues.size() > 0 ) {

				StringBuilder cssClasses = new StringBuilder();

				for ( ResponsiveOptions.ResponsiveOptionsValue respOptnvalue : respOptionsvalues ) {
					// Only non-empty values marked as CSS classes are used; for example, values
					// "col-6" and "hidden-xs" with getCssClass true give class="col-6 hidden-xs".
					if ( respOptnvalue != null && !StringUtil.isEmpty(respOptnvalue.getValue()) && respOptnvalue.getCssClass() ) {
						if ( cssClasses.length() > 0 ) {
							cssClasses.append(" ");
						}

						cssClasses.append(respOptnvalue.getValue());
					}
				}

				// Without any qualifying class the fragment is left unwrapped.
				if ( cssClasses.length() > 0 ) {
					regionFragment = "<div class=\"" + cssClasses.toString() + "\">" + regionFragment + "</div>";
				}
			}
		}

		// The real response receives the region markup only here, written once after any wrapping.
		response.getWriter().print(regionFragment);
	}
}
