package com.garderen.as.ui.cm.ctm.taglib;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.VirtualAttributes;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMWidget;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMWidgetBuilder;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMWidgetException;

/**
 * Represents the possibility of an attribute element being
 * searchable/non-searchable.
 */
public class VgnSearchableTag extends VgnCTMAttrsBaseTag {

	/**
	 * If the attribute is searchable, and if its corresponding widget allows
	 * searching, then this method returns the markup that allows the user to
	 * search on the attribute. If the attribute cannot be edited or its widget
	 * does not allow searching, it returns markup for a disabled check box.
	 * 
	 * @param add Object that represents an attribute.
	 * 
	 * @return String Containing the HTML tags that determine whether the
	 *         attribute is searchable.
	 * 
	 * @throws ApplicationException if a problem occurs.
	 */
	@Override
	public String getHTML(AttributeDefinitionData add) throws ApplicationException {

		// Widget name is read from configuration file when loading.
		// So for attributes added by user through the web editor,
		// widget name will be null.
		String widgetName = add.getWidgetName();
		// Here the unchecked and enabled states are empty strings, and spacing comes only from the
		// leading space in " checked ", " disabled " and " />".
		String searchableChecked = add.getSearchable() ? " checked " : "";
		String searchableEnabled = "";

		// The VCMWidget instance allows us to check if searching
		// is allowed on the attribute type.
		VCMWidget widgetInstance = null;

		// See if the property is frozen for this column. If it
		// is, check the isAttributeDefinitionPropertyMutable()
		// method for additonal restrictions.
		if (add.isVirtual() && !VirtualAttributes.isAttributeDefinitionPropertyMutable(add.getName(), AttributeDefinitionData.AttributeDefinitionProperty.Searchable)) {
			// A frozen virtual property is rendered disabled and unchecked, and the widget rules
			// below can only keep it disabled.
			searchableEnabled = " disabled ";
			searchableChecked = " ";
		}

		// Construct field id.
		String id = "_vgnId_" + add.getId() + "_searchable";

		// widgetName will be null in some special cases.
		if (widgetName != null) {
			VCMWidgetBuilder widgetBuilder = new VCMWidgetBuilder();
			try {
				// A widget that cannot be built leaves the box disabled and unchecked, the same as
				// a widget that does not allow searching.
				widgetInstance = (VCMWidget) widgetBuilder.newWidget(widgetName);
			} catch (VCMWidgetException vcmwe) {
				// This probably should not occur, but if it does we likely
				// have a corrupt configuration file.

				searchableChecked = "";
				searchableEnabled = " disabled ";
			}
		}

		// If the widget type does not allow this feature, then
		// we render the check box in a disabled state. We also
		// do not want to check the checkbox.
		if (widgetInstance != null && !widgetInstance.isSearchable()) {
			// The box is forced off even when the stored searchable flag is true.
			searchableChecked = "";
			searchableEnabled = " disabled ";
		}

		StringBuffer s = new StringBuffer();

		s.append("<input type=\"checkbox\" name=\"" + id + "\"");
		s.append(searchableChecked);
		s.append(searchableEnabled);
		s.append(" />");

		return s.toString();

	}
}
