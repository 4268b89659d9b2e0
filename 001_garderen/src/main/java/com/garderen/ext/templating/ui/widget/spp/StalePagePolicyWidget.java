package com.garderen.ext.templating.ui.widget.spp;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMWidget;
import com.garderen.as.ui.cm.ctm.ui.beans.VCMWidgetPageService;
import com.garderen.as.ui.common.widgets.TransformingWidget;

/**
 * Content Type Definition Widget that Allows to enter time in Minutes as Stale
 * Page Policy time.
 * 
 * <CTD Registration>
 * 
 * <widget-type-id>STALE_PAGE_POLICY_WIDGET</widget-type-id>
 * <widget-classname>com.garderen.ext.templating.ui.widget.spp.StalePagePolicyWidget</widget-classname>
 * <widget-cmn-id>STALE_PAGE_POLICY_WIDGET</widget-cmn-id> </CTD Registration>
 * 
 * 
 * </CTD Usage> <field> <name>Stale Page Policy</name> <xml-name>spp</xml-name>
 * <hint-name>spp</hint-name> <hint-description></hint-description>
 * <category>default</category> <add-in>STALE_PAGE_POLICY_WIDGET</add-in>
 * <default-value></default-value> </field>
 * 
 */
public class StalePagePolicyWidget extends VCMWidget {
	/**
	 * Gets the Widget Page Service
	 * 
	 * @return StalePagePolicyWidgetPageService
	 */
	@Override
	public VCMWidgetPageService getWidgetPageService() {
		// A new page service is built on every call, so it keeps no state between edits.
		return new StalePagePolicyWidgetPageService();
	}

	/**
	 * Gets the TransformingWidget
	 * 
	 * @param attrDef
	 *            Attribute Definition Data
	 * @return StalePagePolicyXfrmWidget
	 */
	@Override
	public TransformingWidget getTransformingWidget(
			AttributeDefinitionData attrDef) {
		// The returned widget builds the stale time input and registers the submit listener that
		// reads the minutes back from the request.
		return new StalePagePolicyXfrmWidget(attrDef);
	}

}
