package com.garderen.as.ui.cm.ctm.taglib;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMWidget;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMWidgetBuilder;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMWidgetException;

/**
 * Tag class for the visible widget.  This widget displays HTML input that
 * indicates if the selected attribute is visible and allows the user to
 * change that property.
 * <br>
 */

public class VgnVisibleTag extends VgnCTMAttrsBaseTag {

    /**
     * Get the HTML to create the visible widget.
     * @param add AttributeDefinitionData for the selected attribute
     * @return String HTML for visible widget
     * @throws ApplicationException When an unknown error occurs
     */
    public String getHTML(AttributeDefinitionData add)
	    throws ApplicationException {
	
	DataType colDataType = add.getDataType();
	
	String visibleChecked = add.getVisible() ? " checked " : " ";
	// Visible can be edited only while the attribute is a summary. VgnSummaryTag's checkbox passes
	// this checkbox's name to its click handler.
	String visibleEnabled = add.getSummary() ?  " "  : " disabled ";
	
	// The same BLOB, CLOB and Boolean exclusion as the summary checkbox. These override the
	// summary-based enabling above.
	if (colDataType.isBLOB() || colDataType.isCLOB() || colDataType.isBoolean())  {
	    visibleEnabled = " disabled ";
	    visibleChecked = " ";
	}
	
	String widgetName = add.getWidgetName();
	VCMWidget widgetInstance = null;
	String id = "_vgnId_" + add.getId() + "_visible";
	
	if (widgetName != null) {
	    VCMWidgetBuilder widgetBuilder = new VCMWidgetBuilder();
	    try {
	        widgetInstance = (VCMWidget) widgetBuilder.newWidget(widgetName);
	    } catch (VCMWidgetException vcmwe) {
		// A widget that cannot be built disables the visible option.
		visibleEnabled = " disabled ";
		visibleChecked = " ";
	    }
	} 
	
	// A widget that disallows visibility overrides the stored flag.
	if (widgetInstance != null && ! widgetInstance.isVisibleAllowed()) {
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
