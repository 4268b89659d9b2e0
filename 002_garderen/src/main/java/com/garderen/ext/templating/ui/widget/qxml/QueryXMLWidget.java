/*
 * Binds the query XML widget to two helpers: the page service that handles its edits and the
 * transforming widget that renders its attribute.
 */
package com.garderen.ext.templating.ui.widget.qxml;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMWidget;
import com.garderen.as.ui.cm.ctm.ui.beans.VCMWidgetPageService;
import com.garderen.as.ui.common.widgets.TransformingWidget;

public class QueryXMLWidget extends VCMWidget 
{
  // Begin Abstract Method Implementation: WIDGET Binding
  public VCMWidgetPageService getWidgetPageService() 
  {
    return new QueryXMLWidgetPageService();
  }
  // End Abstract Method Implementation: WIDGET Binding  

	public TransformingWidget getTransformingWidget(AttributeDefinitionData attrDefData)
	{
		// Each call builds a new renderer tied to the given attribute definition, so no renderer
		// state is shared between attributes.
		return new QueryXMLXfrmWidget(attrDefData);
	}  

}
