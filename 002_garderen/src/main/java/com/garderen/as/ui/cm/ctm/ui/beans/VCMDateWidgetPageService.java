/*
 * Validates the minimum and maximum years submitted for a date widget and stores them only when
 * both are consistent. Validation problems are added to the supplied ActionErrors rather than
 * thrown, so the caller must inspect that collection. Only a widget of the wrong type raises an
 * exception.
 */
package com.garderen.as.ui.cm.ctm.ui.beans;

import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.cm.ctm.shared.common.IREditException;
import com.garderen.as.ui.cm.ctm.shared.widgets.IVCMWidget;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMDateWidget;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.HashMap;

import org.apache.struts.action.ActionErrors;

public class VCMDateWidgetPageService extends VCMWidgetPageService {

	static ContextLogger log = LoggingManager
			.getContextLogger(VCMDateWidgetPageService.class.getName());

	public void edit(IVCMWidget w, HashMap data, ActionErrors aErrors)
			throws IREditException {
		if (w instanceof VCMDateWidget) {
			VCMDateWidget dateWidget = (VCMDateWidget) w;

			
			String minYear = (String) data.get("_Minyear");
			String maxYear = (String) data.get("_Maxyear");
			Integer minimumYear = null;
			Integer maximumYear = null;
			try {
				// An empty string counts as not supplied, the same as null.
				if (minYear != null && minYear.length() > 0) {
					// Length is checked before parsing. "999" is rejected here, while "abcd"
					// passes this check and then fails in Integer.valueOf.
					if (minYear.length() < 4) {
						MsgObject mo = CtmBeansMsg
								.getMsgObject(CtmBeansMsg.ERR_YEAR_VALUE_LESS_THAN_4_DIGITS);
						aErrors.add(ValidationException.class.getName(),
								new VgnActionError(mo));
					} else {
						minimumYear = Integer.valueOf(minYear);
					}
				}
				if (maxYear != null && maxYear.length() > 0) {
					if (maxYear.length() < 4) {
						MsgObject mo = CtmBeansMsg
								.getMsgObject(CtmBeansMsg.ERR_YEAR_VALUE_LESS_THAN_4_DIGITS);
						aErrors.add(ValidationException.class.getName(),
								new VgnActionError(mo));
					} else {
						maximumYear = Integer.valueOf(maxYear);
					}
				}
			} catch (NumberFormatException sizeEx) {
				MsgObject mo = CtmBeansMsg
						.getMsgObject(CtmBeansMsg.ERR_CONVERTING_TO_INTEGER);
				aErrors.add(ValidationException.class.getName(),
						new VgnActionError(mo));
			}
			// The widget is updated only when a maximum exists and is not below the minimum. For
			// example, minimum 2000 with maximum 1999 adds an error, while an empty minimum with
			// maximum 2020 stores null and 2020.
			if (maximumYear != null) {
				if (minimumYear != null
						&& maximumYear.compareTo(minimumYear) < 0) {
					MsgObject mo = CtmBeansMsg
							.getMsgObject(CtmBeansMsg.ERR_MINYEAR_CANT_BE_GREATER_THAN_MAXYEAR);
					aErrors.add(ValidationException.class.getName(),
							new VgnActionError(mo));
				} else {
					// only set valid values
					dateWidget.setMinyear(minimumYear);
					dateWidget.setMaxyear(maximumYear);
				}
			} else {
				// A minimum without a maximum is reported with the same message, and the widget
				// keeps its previous years.
				if (minimumYear != null) {
					// a maximum year is required when a minimum year is set
					MsgObject mo = CtmBeansMsg
							.getMsgObject(CtmBeansMsg.ERR_MINYEAR_CANT_BE_GREATER_THAN_MAXYEAR);
					aErrors.add(ValidationException.class.getName(),
							new VgnActionError(mo));
				}
			}
		} else {
			MsgObject msg = CtmBeansMsg.getMsgObject(
					CtmBeansMsg.ERR_WRONG_WIDGET_TYPE2, w.getClass().getName());
			throw new IREditException(this, msg);
		}

	}
}
