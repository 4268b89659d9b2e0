/*
 * Turns a submitted time-to-live field into a CachingDetail.TTL and stores its XML as the widget
 * value. The amount comes from the widget's form field and the units from a separate ttlUnits
 * request parameter.
 */
package com.garderen.ext.templating.ui.widget.tbp;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.widgets.BasicSubmitEventListener;
import com.garderen.as.ui.common.widgets.IWidget;
import com.garderen.as.ui.common.widgets.WidgetSubmitEvent;
import com.garderen.ext.templating.cache.CachingDetail;

import javax.servlet.http.HttpServletRequest;

public class TimeBasedInvPolicySubmitListener extends BasicSubmitEventListener {
	@Override
	public void submitPerformed(WidgetSubmitEvent aEvent)
			throws AuthorizationException, ValidationException,
			ApplicationException {
		IWidget widget = aEvent.getWidget();

		HttpServletRequest request = aEvent.getRequest();

		String paramId = widget.getFormName();
		String strValue = null;

		String ttlUnits = null;

		strValue = request.getParameter(paramId);

		ttlUnits = request.getParameter("ttlUnits");

		// for TTL values "0" and "-1" the units default to 1
		if ("0".equals(strValue) || "-1".equals(strValue)) {
			ttlUnits = String.valueOf(1);
		}

		CachingDetail.TTL ttlObj = null;
		// Blank or missing units leave ttlObj null, and non-numeric units make Integer.parseInt
		// throw NumberFormatException.
		if (ttlUnits != null && !ttlUnits.trim().equals("")) {
			ttlObj = new CachingDetail.TTL(strValue, Integer.parseInt(ttlUnits));
		}

		if (widgetValueWasSubmitted(request, paramId)) {
			aEvent.setValueSubmitted(true);
			// When the field was submitted but no TTL was built, the event is flagged as submitted
			// and no value is set.
			if (ttlObj != null) {
				Object value = convertStringValue(aEvent, ttlObj.toXML());

				aEvent.setValue(value);
			}
		}
	}

}
