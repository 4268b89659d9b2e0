package com.garderen.as.ui.cm.ctm.taglib;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.VirtualAttributes;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMWidgetInfo;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMWidgetMgr;

/**
 * This class determines if the Filterable attribute should be enabled or
 * disabled for an example ViewChooser configuration file.
 */
public class VgnFilterableTag extends VgnCTMAttrsBaseTag {

	/**
	 * This method determines if the Filterable attribute should be enabled or
	 * disabled. If the value is editable it returns HTML that is an active CTM
	 * widget that will appear in the main window. If the attribute cannot be
	 * modified it returns HTML markup for a disabled, unchecked check box.
	 * 
	 * @param add Object that represents an attribute.
	 * 
	 * @return String Containing the Filterable attribute.
	 * 
	 * @throws ApplicationException if a problem occurs.
	 */
	@Override
	public String getHTML(AttributeDefinitionData add) throws ApplicationException {

		// Find the DataType for this column.
		DataType colDataType = add.getDataType();

		String filterableChecked = add.getFilterable() ? " checked " : " ";
		String filterableEnabled = " ";

		// An extra hidden field that we will use to
		// report whether filterable is dirty.
		String filterableDirty = " ";

		// Set when a frozen property or a BLOB type has already disabled the box, so the widget
		// lookup is skipped.
		boolean disabled = false;

		// See if the property is frozen for this column. If it
		// is, check the isAttributeDefinitionPropertyMutable()
		// method for additonal restrictions.
		if (add.isVirtual() && !VirtualAttributes.isAttributeDefinitionPropertyMutable(add.getName(), AttributeDefinitionData.AttributeDefinitionProperty.Filterable)) {
			filterableEnabled = " disabled ";
			filterableChecked = " ";
			disabled = true;
		}

		// Doesnt allow filterable
		if (colDataType.isBLOB()) {
			filterableEnabled = " disabled ";
			filterableChecked = " ";
			disabled = true;
		}

		// Construct field id.
		String id = "_vgnId_" + add.getId() + "_filterable";

		// see if the widget allows filterable
		if (!disabled) {
			VCMWidgetInfo widgetInfo = VCMWidgetMgr.getInstance().getWidgetInfo(add.getWidgetName());
			// Unknown widget info (null) leaves the box unchanged; only a widget that explicitly
			// disallows filtering disables it.
			if (widgetInfo != null && !widgetInfo.isAllowedDataFiltering()) {
				filterableEnabled = " disabled ";
				filterableChecked = " ";
				// The box is forced unchecked, which differs from a stored value of true, so only
				// in that case is the hidden marker emitted to report the change on submit.
				if (add.getFilterable())
					filterableDirty = "<input type=\"hidden\" name=\"" + "filterableDirty\"/>";
			}
		}

		StringBuilder s = new StringBuilder();
		s.append("<input type=\"checkbox\" name=\"" + id + "\"");
		s.append(filterableChecked);
		s.append(filterableEnabled);
		s.append(" />");

		// This is a single space unless the widget rule above cleared a true flag.
		s.append(filterableDirty);
		return s.toString();
	}
}
