/*
 * Writes an empty placeholder div carrying management attributes for the component being rendered,
 * after applying its targeting rule. A missing component or a container produces no output. When a
 * rule hides the component, its id is added to the request context's hidden set and nothing is
 * written. Otherwise its visibility is recorded in the shared region map, and the div's attributes
 * describe its type, id, display name, smart-list and dynamic-select flags, translation state and
 * rule condition.
 */
package com.garderen.ext.templating.mvc.views;

import com.garderen.as.client.common.ref.TranslationGroupRef;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.TargetingRule;
import com.garderen.as.common.util.StringUtil;
import com.garderen.ext.templating.client.javabean.ContentComponent;
import com.garderen.ext.templating.client.javabean.ContentComponentContainer;
import com.garderen.ext.templating.client.javabean.ContentSelectComponent;
import com.garderen.ext.templating.client.javabean.QueryContentComponent;
import com.garderen.ext.templating.util.PageUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.View;

/**
 * Unlike the SSI view, this view writes the attributes whether or not in-context editing or the
 * management CDS is active, and it includes no component content.
 */
public class ComponentMenuView extends AbstractScriptView implements View {

	private static ContextLogger logger = LoggingManager.getContextLogger(ComponentMenuView.class);

	public String getContentType() {
		return "text/html";
	}

	@Override
	public void render(Map model, HttpServletRequest request, HttpServletResponse response) throws Exception {

		ContextLogger traceLogger = SysUtil.getPageTraceLogger();

		RequestContext requestContext = PageUtil.getCurrentRequestContext(request, response);
		ManagedObject mo = requestContext.getRenderedManagedObject();
		// A ContentComponentContainer is skipped, so only individual components get a placeholder.
		if (mo != null && !(mo instanceof ContentComponentContainer)) {
			PrintWriter writer = response.getWriter();
			if (traceLogger != null && traceLogger.isDebugEnabled()) {
				traceLogger.debug("Start Checking of comp. targeting rules: " + mo.getName());
			}

			TargetingRule.Result ruleResult = null;
			// Rules are evaluated only if the context does not ignore them and the component has a
			// rule id; otherwise ruleResult stays null and the component counts as visible.
			if (!requestContext.isIgnoreTargetingRules() && mo.getTargetingRuleId() != null) {
				// evaluate targeting rule here
				if (SysUtil.isHPDInstalled(requestContext)) {
					if (traceLogger != null && traceLogger.isDebugEnabled()) {
						traceLogger.debug(
								"As the Component is configured with a Targeting Rule the Page is being marked as HPD Non Cacheable");
					}
					// With HPD installed, a component that has a rule marks the whole page
					// non-cacheable, passing a message looked up by key as the context.
					String context = SysUtil.getMessage("613");
					requestContext.setHPDNonCacheable(context);
				}

				ruleResult = requestContext.getRuleResult(mo);

				if (traceLogger != null && traceLogger.isDebugEnabled()) {
					traceLogger.debug("Component's Targeting Rule evaluated to following:: " + ruleResult);
				}

				// A null result is treated as display, so only an explicit display-false result
				// hides the component.
				if (ruleResult != null && !ruleResult.isDisplay()) {
					if (traceLogger != null && traceLogger.isDebugEnabled()) {
						traceLogger.debug(" Component is being marked for being hidden based on the Rule ");
					}
					// Because the method returns right after this, no div is written and a hidden
					// component leaves no marker in the page.
					requestContext.addToHiddenComponentSet(mo.getContentManagementId().getId());
					return;
				}
			}

			// This does the same bookkeeping as ComponentAsyncView.setComponentVisibilityStatus,
			// inline because this class does not extend it. The stored value is always true here,
			// since hidden components returned above.
			Map<String, RequestContext.VisibilityStatus> regionsVisibilityMap = requestContext.getVisibilityStatusMapForAllRegionsandComponents();
			if (null != regionsVisibilityMap) {
				RequestContext.VisibilityStatus visibilityMap = regionsVisibilityMap.get(requestContext.getRegionName());
				visibilityMap = (visibilityMap == null) ? requestContext.new VisibilityStatus() : visibilityMap;

				Map<String, Boolean> compVisibilityMap = visibilityMap.getComponentVisibilityMap();
				compVisibilityMap = (null == compVisibilityMap) ? new HashMap<String, Boolean>() : compVisibilityMap;

				compVisibilityMap.put(mo.getContentManagementId().getId(), ((null == ruleResult) || (ruleResult.isDisplay())));
				visibilityMap.setComponentVisibilityMap(compVisibilityMap);

				regionsVisibilityMap.put(requestContext.getRegionName(), visibilityMap);

			}

			String ctdXmlName = mo.getObjectType().getData().getName();

			StringBuilder divTagOpen = new StringBuilder("<div class=");
			divTagOpen.append("\"").append("vgn-ext-component").append(" ");
			divTagOpen.append("vgn-ext-component").append("-").append(ctdXmlName).append("\" ");

			divTagOpen.append("vgnextcomponentid").append("=").append("\"").append(
					mo.getContentManagementId().getId()).append("\" ");

			divTagOpen.append("vgnextxmlname").append("=").append("\"").append(ctdXmlName).append(
					"\"");
			
			// The display name attribute is specific to this view; the async helper does not emit
			// it.
			divTagOpen.append(" ");
			divTagOpen.append("vgnextdisplayname").append("=").append("\"").append(mo.getObjectType().getData().getDisplayName()).append(
					"\"");

			if (mo instanceof QueryContentComponent) {
				divTagOpen.append(" ").append("isSmartListComponent").append("=").append("\"").append(
						"true").append("\"");
			}

			if (mo instanceof ContentSelectComponent) {
				divTagOpen.append(" ").append("isDynamicSelectItem").append("=").append("\"").append(
						((ContentSelectComponent) mo).isDynamicContentSelect()).append("\"");

				// The group reference is written through its string form.
				TranslationGroupRef transGroupRef = mo.getTranslationGroupId();
				if (null != transGroupRef) {
					divTagOpen.append(" ").append("translationGroupId").append("=").append("\"").append(
							transGroupRef).append("\"");
				}

			}

			// The component is cast to ContentComponent here, and the translation flag appears
			// only when no site is set or the site is multilingual.
			if ((requestContext.getCurrentSite() == null) || (requestContext.getCurrentSite().getMultilingual())) {
				divTagOpen.append(" ").append("translationrequired").append("=").append("\"").append(
						((ContentComponent) mo).isTranslationRequired(requestContext)).append("\"");
			}

			// If component is configured with targeting rule, add an
			// attribute specifying the id of the rule result-condition
			if (!StringUtil.isEmpty(ruleResult)) {
				divTagOpen.append(" ").append("targetingRuleConditionId").append("=").append("\"").append(
						ruleResult.getConditionId()).append("\"");
			}

			divTagOpen.append(">");

			// The open and close tags are written back to back, e.g. <div class="vgn-ext-component
			// vgn-ext-component-X" ...></div>, so the element carries attributes but no content.
			writer.write(divTagOpen.toString());
			writer.write("</div>");

		}
	}
}
