/*
 * Renders the checkbox HTML for an attribute definition's visible flag, with the name
 * "_vgnId_<id>_visible". That name matches the id VgnSummaryTag passes to its click handler. The
 * box starts checked from the stored visible value and is enabled only when summary is set. An
 * immutable virtual visible property, a BLOB or boolean type, a widget that can't be built, or a
 * widget that disallows visibility then force it disabled and unchecked.
 */
package com.garderen.as.ui.cm.ctm.taglib;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.VirtualAttributes;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMWidget;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMWidgetBuilder;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMWidgetException;

public class VgnVisibleTag extends VgnCTMAttrsBaseTag
{
	@Override
	public String getHTML(AttributeDefinitionData add)
		throws ApplicationException
	{
		DataType colDataType = add.getDataType();

		String visibleChecked = add.getVisible() ? " checked " : " ";
		// Being disabled for a missing summary leaves visibleChecked as stored, so the box can
		// render both checked and disabled. The checks that follow clear it.
		String visibleEnabled = add.getSummary() ? " " : " disabled ";

		if (add.isVirtual())
		{
			if (!VirtualAttributes.isAttributeDefinitionPropertyMutable(add.getName(),
				AttributeDefinitionData.AttributeDefinitionProperty.Visible))
			{
				visibleEnabled = " disabled ";
				visibleChecked = " ";
			}
		}
		if (colDataType.isBLOB() || colDataType.isBoolean())
		{
			visibleEnabled = " disabled ";
			visibleChecked = " ";
		}

		String widgetName = add.getWidgetName();
		VCMWidget widgetInstance = null;
		String id = "_vgnId_" + add.getId() + "_visible";

		if (widgetName != null)
		{
			VCMWidgetBuilder widgetBuilder = new VCMWidgetBuilder();
			try
			{
				widgetInstance = (VCMWidget) widgetBuilder.newWidget(widgetName);
			}
			catch (VCMWidgetException vcmwe)
			{
				visibleEnabled = " disabled ";
				visibleChecked = " ";
			}
		}
		if (widgetInstance != null && !widgetInstance.isVisibleAllowed())
		{
			visibleEnabled = " disabled ";
			visibleChecked = " ";
		}
		StringBuffer s = new StringBuffer();
		s.append("<input type=\"checkbox\" name=\"" + id + "\"");
		s.append(visibleChecked);
		s.append(visibleEnabled);
		s.append(" />");
		return s.toString();
	}
}
