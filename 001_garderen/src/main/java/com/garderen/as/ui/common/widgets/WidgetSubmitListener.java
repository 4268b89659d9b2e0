/*
 * Callback contract for widget submissions: each method receives a WidgetSubmitEvent and may
 * reject it with authorization, validation or application errors. Because the interface extends
 * Serializable, every implementation must be serializable.
 */
package com.garderen.as.ui.common.widgets;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

import java.io.Serializable;

public interface WidgetSubmitListener extends Serializable
{

	public void submitPerformed(WidgetSubmitEvent wse)
						throws AuthorizationException, ValidationException, ApplicationException;
	
	public void populateInstance(WidgetSubmitEvent wse) 
			throws AuthorizationException, ValidationException, ApplicationException;
}
