/*
 * Select widget that also acts as an INamingWidget, letting a relator show a referenced content
 * instance's name rather than its stored value.
 */
package com.garderen.ext.templating.ui.widget.naming;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.widgets.CISelectTransformingWidget;

public class NamingSelectXfrmWidget extends CISelectTransformingWidget implements INamingWidget {
	
	public NamingSelectXfrmWidget(AttributeDefinitionData attrDef) {
		super(attrDef);
	}

	// Resolves the selected content instance and returns its name
	public String getDisplayValue(Object val) throws ValidationException, ApplicationException, AuthorizationException {
		String result = null;
		// Clearing the ID first keeps an ID left by an earlier call from being read back when
		// setValue yields none; the calls change this widget's own state.
		setVcmId(null);
		setValue(val);
		String ciId = getVcmId();
		result = getManagedObjectName(ciId);
		return result;		
	}

}
