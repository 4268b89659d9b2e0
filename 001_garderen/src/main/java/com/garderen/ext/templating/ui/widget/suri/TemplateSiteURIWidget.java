package com.garderen.ext.templating.ui.widget.suri;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMWidget;
import com.garderen.as.ui.cm.ctm.ui.beans.VCMWidgetPageService;
import com.garderen.as.ui.common.widgets.TransformingWidget;

/**
 * Widget for selecting a template site.
 */
public class TemplateSiteURIWidget extends VCMWidget {
	/**
	 * Obtains the current page service.
	 * 
	 * @return The page service
	 */
	@Override
	public VCMWidgetPageService getWidgetPageService() {
		// Each call returns a fresh page service instance.
		return new TemplateSiteURIWidgetPageService();
	}

	/**
	 * Return the transforming widget variant.
	 * 
	 * @param attrDef
	 *            Attr. Definition Data
	 * @return TemplateSiteURIXfrmWidget
	 */
	@Override
	public TransformingWidget getTransformingWidget(
			AttributeDefinitionData attrDef) {
		// The returned widget renders the site select list for this attribute.
		return new TemplateSiteURIXfrmWidget(attrDef);
	}

}
