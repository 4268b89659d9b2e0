/*
 * Reads minimum and maximum year strings from the submitted data map, validates them and writes
 * them onto a date widget. A missing or empty value means no bound, that is null. A value shorter
 * than four characters, one that is not an integer, or a maximum below the minimum each record a
 * validation error rather than throwing.
 */
package com.garderen.as.ui.cm.ctm.ui.beans;

import com.garderen.as.ui.cm.ctm.shared.common.IREditException;
import com.garderen.as.ui.cm.ctm.shared.widgets.IVCMWidget;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMDateWidget;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.VgnActionErrors;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.HashMap;

public class VCMDateWidgetPageService extends VCMWidgetPageService
{
	static ContextLogger log = LoggingManager.getContextLogger(VCMDateWidgetPageService.class.getName());

	public VCMDateWidgetPageService()
	{}

	@Override
	public void edit(IVCMWidget widget, HashMap data, VgnActionErrors errors)
		throws IREditException
	{
		if (!(widget instanceof VCMDateWidget))
		{
			MsgObject msg = CtmBeansMsg.getMsgObject("16", widget.getClass().getName());
			throw new IREditException(this, msg);
		}
		VCMDateWidget dateWidget = (VCMDateWidget) widget;

		String minYear = (String) data.get("_Minyear");
		String maxYear = (String) data.get("_Maxyear");
		Integer minimumYear = null;
		Integer maximumYear = null;

		// One try block covers both fields, so an unparsable minimum skips the maximum and both
		// stay null.
		try
		{
			if (minYear != null && minYear.length() > 0)
			{
				// Only the character count is checked: "999" gets message 9, while "0999" parses
				// to 999.
				if (minYear.length() < 4)
				{
					MsgObject mo = CtmBeansMsg.getMsgObject("9");
					errors.add("com.garderen.as.client.exception.ValidationException", new VgnActionError(mo));
				}
				else
				{
					minimumYear = Integer.valueOf(minYear);
				}
			}
			if (maxYear != null && maxYear.length() > 0)
			{
				if (maxYear.length() < 4)
				{
					MsgObject mo = CtmBeansMsg.getMsgObject("9");
					errors.add("com.garderen.as.client.exception.ValidationException", new VgnActionError(mo));
				}
				else
				{
					maximumYear = Integer.valueOf(maxYear);
				}
			}
		}
		catch (NumberFormatException sizeEx)
		{
			MsgObject mo = CtmBeansMsg.getMsgObject("8");
			errors.add("com.garderen.as.client.exception.ValidationException", new VgnActionError(mo));
		}
		// Bounds are written only when not inverted. For example, min "2010" and max "2005" record
		// message 7 and leave the widget unchanged. Any null side, including one left null by an
		// earlier error, is still written.
		if (maximumYear != null && minimumYear != null && maximumYear.compareTo(minimumYear) < 0)
		{
			MsgObject mo = CtmBeansMsg.getMsgObject("7");
			errors.add("com.garderen.as.client.exception.ValidationException", new VgnActionError(mo));
		}
		else
		{
			dateWidget.setMinyear(minimumYear);
			dateWidget.setMaxyear(maximumYear);
		}
	}
}
