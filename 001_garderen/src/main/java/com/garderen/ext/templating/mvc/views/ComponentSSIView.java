/*
 * Renders a component as a server-side include wrapped in a div, for pages whose component bodies
 * are resolved by the caching layer. It tells the HPD caching context to parse SSI and evaluates
 * the component's targeting rule. It records the rule's condition and display ids in the request
 * context, and stops without output when the rule hides the component. Visible components get
 * their visibility recorded, management attributes when editing in the management CDS, and an
 * include directive pointing at the component's own URL.
 */
package com.garderen.ext.templating.mvc.views;

import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.TargetingRule;
import com.garderen.ext.templating.client.javabean.ContentComponent;
import com.garderen.ext.templating.mvc.util.MVCUtil;
import com.garderen.ext.templating.util.PageUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.hpd.api.CachingContext;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.PrintWriter;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ComponentSSIView extends ComponentAsyncView {

	private static final ContextLogger logger = LoggingManager.getContextLogger(ComponentSSIView.class);

	@Override
	public void render(Map model, HttpServletRequest request, HttpServletResponse response) throws Exception {
		ContextLogger traceLogger = SysUtil.getPageTraceLogger();

		boolean isDebugEnabled = ((traceLogger != null) && traceLogger.isDebugEnabled()) ? true : false;

		RequestContext requestContext = PageUtil.getCurrentRequestContext(request, response);
		ManagedObject mo = requestContext.getRenderedManagedObject();

		// The include directive written below is processed only if the caching context is told to
		// parse SSI for this component's context.
		if (SysUtil.isHPDInstalled(requestContext)) {
			String context = "VGN-EXT-TEMPLATING " + mo.getName();
			logger.debug("Setting parseSsi to true for context: " + context);
			CachingContext cachingContext = requestContext.getCachingContext();
			cachingContext.setParseSsi(true, context);
		}

		boolean displayInContextEdit = (MVCUtil.isDisplayInContextEdit(request) && MVCUtil.isAppInstanceValidForEdit(requestContext));

		if (isDebugEnabled) {
			traceLogger.debug("Start Checking of comp. targeting rules: " + mo.getName());
		}

		TargetingRule.Result ruleResult = null;
		if (!requestContext.isIgnoreTargetingRules() && mo.getTargetingRuleId() != null) {
			// Evaluate targeting rule here.
			if (SysUtil.isHPDInstalled(requestContext)) {
				if (isDebugEnabled) {
					traceLogger.debug(
							"As the Component is configured with a Targeting Rule the Page is being marked as HPD Non Cacheable");
				}
				String context = SysUtil.getMessage("613");
				requestContext.setHPDNonCacheable(context);
			}

			ruleResult = requestContext.getRuleResult(mo);

			if (isDebugEnabled) {
				traceLogger.debug("Component's Targeting Rule evaluated to following:: " + ruleResult);
			}

			// The condition id is recorded before the display check, so it is kept even for a
			// hidden component.
			if (ruleResult != null) {
				requestContext.setCurrentComponentRuleConditionId(mo.getContentManagementId().getId(), ruleResult.getConditionId());
			}

			if (ruleResult != null && !ruleResult.isDisplay()) {
				if (isDebugEnabled) {
					traceLogger.debug(" Component is being marked for being hidden based on the Rule");
				}
				requestContext.addToHiddenComponentSet(mo.getContentManagementId().getId());
				return;
			}
			else if (ruleResult != null && ruleResult.getDisplayId() != null) {
				// When the rule supplies a display id, it is stored keyed by the condition id.
				requestContext.setCurrentComponentRuleDisplayViewId(ruleResult.getConditionId(), ruleResult.getDisplayId());
			}
		}

		// This is reached only for displayed components, so the recorded visibility is true here.
		setComponentVisibilityStatus(requestContext, ruleResult);

		PrintWriter out = response.getWriter();

		// Show the tab-button info only if the user is in Management CDS.
		boolean renderMgmtAttributes = requestContext.inMgmtCDS();

		// A visible component always gets the div. The attributes from getComponentInfo are added
		// only during in-context editing in the management CDS; otherwise the tag is a plain
		// <div>.
		StringBuilder strbuf = new StringBuilder("<div");
		// display component info
		if (displayInContextEdit && renderMgmtAttributes) {
			strbuf.append(getComponentInfo(requestContext, ruleResult));
		}
		strbuf.append(">");
		
		// add SSI include
		strbuf.append("<!--#include virtual=\"" + ((ContentComponent) mo).buildComponentUrl(requestContext) + "\" -->");

		// The output has the shape <div ...><!--#include virtual="URL" --></div>, where URL comes
		// from buildComponentUrl.
		strbuf.append("</div>");
		out.write(strbuf.toString());

	}

}
