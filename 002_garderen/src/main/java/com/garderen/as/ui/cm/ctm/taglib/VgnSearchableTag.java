package com.garderen.as.ui.cm.ctm.taglib;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMWidget;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMWidgetBuilder;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMWidgetException;

/**
 * Tag class for the searchable widget.  This widget displays HTML input that
 * indicates if the selected attribute is searchable and allows the user to
 * change that property.
 * <br>
 */

public class VgnSearchableTag extends VgnCTMAttrsBaseTag {

    /**
     * Get the HTML to create the searchable widget.
     * @param add AttributeDefinitionData for the selected attribute
     * @return String HTML for searchable widget
     * @throws ApplicationException When an unknown error occurs
     */
    public String getHTML(AttributeDefinitionData add)
	    throws ApplicationException {
	
	String widgetName = add.getWidgetName();
	String searchableChecked = add.getSearchable() ? " checked " : "";
	String searchableEnabled = "" ;
	
	VCMWidget widgetInstance = null;
	String id = "_vgnId_" + add.getId() + "_searchable";
	
	// With no widget name there is no instance. The checkbox then shows the stored searchable flag
	// and stays enabled.
	if (widgetName != null) {
	    VCMWidgetBuilder widgetBuilder = new VCMWidgetBuilder();
	    try {
	        widgetInstance = (VCMWidget) widgetBuilder.newWidget(widgetName);
	    } catch (VCMWidgetException vcmwe) {
		searchableChecked = "";
		searchableEnabled = " disabled ";
	    }
	} 
	
	// A widget that reports it is not searchable overrides the stored flag.
	if (widgetInstance != null && ! widgetInstance.isSearchable()) {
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
