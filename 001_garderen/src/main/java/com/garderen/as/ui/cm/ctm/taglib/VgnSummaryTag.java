/*
 * Renders the checkbox HTML for an attribute definition's summary flag and wires its click to the
 * client-side Summary_OnClick handler. The handler receives the id of the matching visible
 * checkbox. The box starts checked from the stored summary value. Each later check can only force
 * it disabled and unchecked: an immutable virtual summary property, a CLOB under a top relation, a
 * BLOB or boolean type, a widget the builder can't create, or a widget that disallows summaries.
 */
package com.garderen.as.ui.cm.ctm.taglib;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.common.VirtualAttributes;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMWidget;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMWidgetBuilder;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMWidgetException;

public class VgnSummaryTag extends VgnCTMAttrsBaseTag
{
	@Override
	public String getHTML(AttributeDefinitionData add)
		throws ApplicationException
	{
		DataType colDataType = add.getDataType();

		String summaryChecked = add.getSummary() ? " checked " : " ";
		String summaryEnabled = " ";

		if (add.isVirtual())
		{
			if (!VirtualAttributes.isAttributeDefinitionPropertyMutable(add.getName(),
				AttributeDefinitionData.AttributeDefinitionProperty.Summary))
			{
				summaryEnabled = " disabled ";
				summaryChecked = " ";
			}
		}
		// A CLOB is blocked only when its parent relation is a top relation. BLOB and boolean
		// types are blocked under any parent.
		if ((colDataType.isCLOB() && ((RelationData) add.getParentData()).isTopRelation()) || colDataType.isBLOB()
			|| colDataType.isBoolean())
		{
			summaryEnabled = " disabled ";
			summaryChecked = " ";
		}

		String widgetName = add.getWidgetName();
		VCMWidget widgetInstance = null;
		String id = "_vgnId_" + add.getId() + "_summary";
		// This is the same id that VgnVisibleTag gives its checkbox, so the onclick handler can
		// find that box.
		String visibleId = "_vgnId_" + add.getId() + "_visible";

		if (widgetName != null)
		{
			VCMWidgetBuilder widgetBuilder = new VCMWidgetBuilder();
			try
			{
				widgetInstance = (VCMWidget) widgetBuilder.newWidget(widgetName);
			}
			catch (VCMWidgetException vcmwe)
			{
				summaryEnabled = " disabled ";
				summaryChecked = " ";
			}
		}
		if (widgetInstance != null && !widgetInstance.isSummaryAllowed())
		{
			summaryEnabled = " disabled ";
			summaryChecked = " ";
		}
		StringBuffer s = new StringBuffer();
		s.append("<input type=\"checkbox\" name=\"" + id + "\"");
		s.append(summaryChecked);
		s.append(summaryEnabled);
		// summaryEnabled always ends in a space, which keeps it apart from this onclick attribute.
		s.append("onclick = \"javascript:Summary_OnClick(this.checked, '" + visibleId + "')\"");
		s.append(" />");
		return s.toString();
	}
}
