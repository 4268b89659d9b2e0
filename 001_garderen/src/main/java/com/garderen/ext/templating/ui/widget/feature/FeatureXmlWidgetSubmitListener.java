/*
 * Overrides submitPerformed with an empty body, so the inherited submit handling does not run. A
 * submit event passed here reads nothing from the request and changes no content.
 */
package com.garderen.ext.templating.ui.widget.feature;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.widgets.BasicSubmitEventListener;
import com.garderen.as.ui.common.widgets.WidgetSubmitEvent;

public class FeatureXmlWidgetSubmitListener extends BasicSubmitEventListener {
	public FeatureXmlWidgetSubmitListener() {
	}

	public void submitPerformed(WidgetSubmitEvent evt) 
										throws AuthorizationException,
										       ValidationException,
											   ApplicationException {
	}
	
	
}
