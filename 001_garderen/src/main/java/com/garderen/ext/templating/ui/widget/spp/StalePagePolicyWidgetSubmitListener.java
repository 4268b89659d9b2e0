package com.garderen.ext.templating.ui.widget.spp;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.widgets.BasicSubmitEventListener;
import com.garderen.as.ui.common.widgets.IWidget;
import com.garderen.as.ui.common.widgets.WidgetSubmitEvent;

import javax.servlet.http.HttpServletRequest;

/**
 * Submit listener for the Stale Page Policy widget.
 */
public class StalePagePolicyWidgetSubmitListener extends
		BasicSubmitEventListener {
	/**
	 * Id of the stale time field
	 */
	private static String STALE_TIME = "staleTime";

	/**
	 * Reads the stale time field, falling back to the widget's form name,
	 * and sets it as the submitted value.
	 * 
	 * @param aEvent
	 * @throws AuthorizationException
	 * @throws ValidationException
	 * @throws ApplicationException
	 * @see
	 * com.garderen.as.ui.common.widgets.BasicSubmitEventListener#submitPerformed
	 * (com.garderen.as.ui.common.widgets.WidgetSubmitEvent)
	 */
	@Override
	public void submitPerformed(WidgetSubmitEvent aEvent)
			throws AuthorizationException, ValidationException,
			ApplicationException {
		IWidget widget = aEvent.getWidget();
		HttpServletRequest request = aEvent.getRequest();

		String strValue = null;
		// The fixed "staleTime" field is tried first. The form name is used only when that
		// parameter is absent, so an empty "staleTime" still wins.
		String paramId = STALE_TIME;
		strValue = request.getParameter(paramId);
		if (strValue == null) {
			paramId = widget.getFormName();
			strValue = request.getParameter(paramId);
		}

		// tells whether the field value was submitted
		if (widgetValueWasSubmitted(request, paramId)) {
			aEvent.setValueSubmitted(true);

			Object value = convertStringValue(aEvent, strValue);
			aEvent.setValue(value);
		}

	}

}
