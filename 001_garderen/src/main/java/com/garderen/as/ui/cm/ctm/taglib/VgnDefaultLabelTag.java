package com.garderen.as.ui.cm.ctm.taglib;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.common.VirtualAttributes;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMWidget;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMWidgetBuilder;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMWidgetException;

/**
 * Represents the value for the default label of an attribute.
 */
public class VgnDefaultLabelTag extends VgnCTMAttrsBaseTag {

	/**
	 * Represents a value for the default label of an attribute.
	 * 
	 * @param add Object that represents an attribute.
	 * 
	 * @return String Containing the value for the label.
	 * 
	 * @throws ApplicationException if a problem occurs.
	 */
	@Override
	public String getHTML(AttributeDefinitionData add) throws ApplicationException {

		// Find the DataType for this column.
		DataType colDataType = add.getDataType();

		// Determine all the variables.
		String defaultLabelChecked = add.getDefaultLabel() ? " checked " : " ";
		// Each disabling rule below also clears the checked flag, so a disabled box is always
		// rendered unchecked, whatever the stored value.
		String defaultLabelEnabled = " ";

		// See if the property is frozen for this column. If it
		// is, check the isAttributeDefinitionPropertyMutable()
		// method for additonal restrictions.
		if (add.isVirtual() && !VirtualAttributes.isAttributeDefinitionPropertyMutable(add.getName(), AttributeDefinitionData.AttributeDefinitionProperty.DefaultLabel)) {
			defaultLabelEnabled = " disabled ";
			defaultLabelChecked = " ";
		}

		// Disable when BLOB, CLOB, Boolean or Parent relation. Note that
		// IsTransient relation still enables label.
		if (colDataType.isBLOB() || colDataType.isCLOB() || colDataType.isBoolean() || hasParentRelation(add)) {
			defaultLabelEnabled = " disabled ";
			defaultLabelChecked = " ";
		}

		// Widget name is read from configuration file when loading.
		// So for attributes added by user through the web editor,
		// widget name will be null.
		String widgetName = add.getWidgetName();
		// Stays null when no widget name is set, and then the widget rule further down does not
		// apply.
		VCMWidget widgetInstance = null;

		String id = "_vgnId_" + add.getId() + "_defaultLabel";

		// widgetName will be null in some special cases.
		if (widgetName != null) {
			VCMWidgetBuilder widgetBuilder = new VCMWidgetBuilder();
			try {
				widgetInstance = (VCMWidget) widgetBuilder.newWidget(widgetName);
			} catch (VCMWidgetException vcmwe) {

				// This probably should not occur, but if it does we likely
				// have a corrupt configuration file.

				defaultLabelEnabled = " disabled ";
				defaultLabelChecked = " ";
			}
		}

		// If default label is not allowed, it is always disabled.
		if (widgetInstance != null && !widgetInstance.isDefaultLabelAllowed()) {
			// Every rule here only disables and none re-enables, so reordering the rules does not
			// change the output.
			defaultLabelEnabled = " disabled ";
			defaultLabelChecked = " ";
		}

		StringBuffer s = new StringBuffer();

		// The checked and enabled strings are padded with spaces so the attributes stay apart when
		// they are concatenated into the tag.
		s.append("<input type=\"checkbox\" name=\"" + id + "\"");
		s.append(defaultLabelChecked);
		s.append(defaultLabelEnabled);
		s.append(" />");

		return s.toString();
	}

	/**
	 * Identifies whether the attribute has a <em>parent</em> relation.
	 * 
	 * @param add Object that represents an attribute.
	 * 
	 * @return Boolean True, if the attribute has a parent relation.
	 */
	private boolean hasParentRelation(AttributeDefinitionData add) {

		// Get relation data.
		RelationData relationData = (RelationData) add.getParentData();

		// No parent data and parent data without a parent relation both count as having no parent
		// relation.
		if (relationData != null)
			return (relationData.getParentRelation() != null) ? true : false;
		else
			return false;
	}

}
