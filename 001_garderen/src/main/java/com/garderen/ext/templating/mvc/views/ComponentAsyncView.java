/*
 * Builds the management attributes that mark a rendered component in page markup, and records for
 * each region whether that component is visible. Subclasses call getComponentInfo to get an
 * attribute string to append inside an opening tag. They call setComponentVisibilityStatus to
 * record the targeting-rule outcome in the request context's shared region map. Both helpers read
 * the component from the same request context.
 */
package com.garderen.ext.templating.mvc.views;

import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.TargetingRule;
import com.garderen.as.common.util.StringUtil;
import com.garderen.ext.templating.client.javabean.ContentComponent;
import com.garderen.ext.templating.client.javabean.ContentSelectComponent;
import com.garderen.ext.templating.client.javabean.QueryContentComponent;
import com.garderen.ext.templating.util.RequestContext;

import java.util.HashMap;
import java.util.Map;

import org.springframework.web.servlet.View;

/**
 * Serves text/html and leaves render to subclasses, which use the two helpers below.
 */
public abstract class ComponentAsyncView implements View {

	public String getContentType() {
		return "text/html";
	}

	/**
	 * Returns attributes only, starting with two spaces and with no tag name or closing bracket,
	 * so the caller must append it directly after something like "<div" and close the tag itself.
	 */
	protected String getComponentInfo(RequestContext rc, TargetingRule.Result ruleResult) throws Exception {

		ManagedObject mo = rc.getRenderedManagedObject();
		String ctdXmlName = mo.getObjectType().getData().getName();

		StringBuilder strbuf = new StringBuilder();

		strbuf.append("  class=\"").append("vgn-ext-component").append(" ");
		strbuf.append("vgn-ext-component").append("-").append(ctdXmlName).append("\" ");

		strbuf.append("vgnextcomponentid").append("=").append("\"").append(
				mo.getContentManagementId().getId()).append("\" ");

		strbuf.append("vgnextxmlname").append("=").append("\"").append(ctdXmlName).append("\"");

		if (mo instanceof ContentSelectComponent) {
			strbuf.append(" ").append("isDynamicSelectItem").append("=").append("\"").append(
					((ContentSelectComponent) mo).isDynamicContentSelect()).append("\"");
			if (null != mo.getTranslationGroupId()) {
				strbuf.append(" ").append("translationGroupId").append("=").append("\"").append(
						mo.getTranslationGroupId()).append("\"");
			}
		}


		// The translation flag is emitted when no site is set or the site is multilingual, and is
		// omitted otherwise.
		if ((rc.getCurrentSite() == null) || (rc.getCurrentSite().getMultilingual())) {
			strbuf.append(" ").append("translationrequired").append("=").append("\"").append(
					((ContentComponent) mo).isTranslationRequired(rc)).append("\"");
		}

		if (mo instanceof QueryContentComponent) {
			strbuf.append(" ").append("isSmartListComponent").append("=").append("\"").append("true").append(
					"\"");
		}
		
		//If component is configured with targeting rule, add an attribute specifying the id of the rule result-condition
		if (!StringUtil.isEmpty(ruleResult)) {
			strbuf.append(" ").append("targetingRuleConditionId").append("=").append("\"").append(
					ruleResult.getConditionId()).append("\"");
		}
			
		return strbuf.toString();
	}
	
	/**
	 * Stores true for the component when there is no rule result or the rule says display, and
	 * false otherwise. Nothing is written unless the component is a ContentComponent and the
	 * request context provides a region map.
	 */
	protected void setComponentVisibilityStatus(RequestContext rc, TargetingRule.Result ruleResult) throws Exception
	{
		ManagedObject mo = rc.getRenderedManagedObject();
		if(null != mo && mo instanceof ContentComponent)
		{
			Map<String, RequestContext.VisibilityStatus> regionsVisibilityMap = rc.getVisibilityStatusMapForAllRegionsandComponents();		
			if(null != regionsVisibilityMap)
			{
				RequestContext.VisibilityStatus visibilityMap = regionsVisibilityMap.get(rc.getRegionName());
				// A region seen for the first time gets a new VisibilityStatus, which only becomes
				// shared once it is put back into the region map below.
				visibilityMap = (visibilityMap == null)?rc.new VisibilityStatus():visibilityMap;
				
				Map<String, Boolean> compVisibilityMap = visibilityMap.getComponentVisibilityMap();
				compVisibilityMap = (null == compVisibilityMap)?new HashMap<String, Boolean>():compVisibilityMap;
				
				// Entries are keyed by component id, so rendering the same component again in a
				// region overwrites its earlier entry; for example, a rule with display false
				// records the id as false.
				compVisibilityMap.put(mo.getContentManagementId().getId(), ((null == ruleResult)||(ruleResult.isDisplay())));			
				visibilityMap.setComponentVisibilityMap(compVisibilityMap);				
			
				// The status is put back every time so that newly created status objects and maps
				// are kept under the region name.
				regionsVisibilityMap.put(rc.getRegionName(), visibilityMap);								
			}
		}
	}

}
