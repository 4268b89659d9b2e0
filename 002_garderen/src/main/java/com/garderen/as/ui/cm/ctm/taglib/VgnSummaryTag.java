package com.garderen.as.ui.cm.ctm.taglib;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMWidget;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMWidgetBuilder;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMWidgetException;

/**
 * Tag class for the summary widget.  This widget displays HTML input that
 * indicates if the selected attribute is a summary attribute and allows the user
 * to change that property.
 * <br>
 */

public class VgnSummaryTag extends VgnCTMAttrsBaseTag {

    /**
     * Get the HTML to create the summary widget.
     * @param add AttributeDefinitionData for the selected attribute
     * @return String HTML for summary widget
     * @throws ApplicationException When an unknown error occurs
     */
    public String getHTML(AttributeDefinitionData add)
	    throws ApplicationException {
	
	DataType colDataType = add.getDataType();
	
        // The unchecked and enabled values are a single space, not empty. The onclick attribute is
        // appended directly after summaryEnabled, so that trailing space keeps it separate from
        // the preceding attribute.
        String summaryChecked = add.getSummary() ? " checked " : " ";
	String summaryEnabled = " ";
	
	// BLOB, CLOB and Boolean attributes can never be summary. The box is forced unchecked and
	// disabled whatever the stored flag is.
	if (colDataType.isBLOB() || colDataType.isCLOB() || colDataType.isBoolean())	{ 
	    summaryEnabled = " disabled ";
	    summaryChecked = " "; 
	}
	
	String widgetName = add.getWidgetName();
	VCMWidget widgetInstance = null;
	String id = "_vgnId_" + add.getId() + "_summary";
        // This is the name VgnVisibleTag gives its checkbox, so the click handler receives the
        // companion visible control's name.
        String visibleId = "_vgnId_" + add.getId() + "_visible";
	
	if (widgetName != null) {
	    VCMWidgetBuilder widgetBuilder = new VCMWidgetBuilder();
	    try {
	        widgetInstance = (VCMWidget) widgetBuilder.newWidget(widgetName);
	    } catch (VCMWidgetException vcmwe) {
		// A widget that cannot be built disables the summary option.
		summaryEnabled = " disabled ";
		summaryChecked = " "; 
	    }
	} 
	
	// A widget that disallows summary overrides the stored flag.
	if (widgetInstance != null && ! widgetInstance.isSummaryAllowed()) {
	    summaryEnabled = " disabled ";
	    summaryChecked = " "; 
	}

	StringBuffer s = new StringBuffer();
	s.append("<input type=\"checkbox\" name=\"" + id + "\"");
	s.append(summaryChecked);
	s.append(summaryEnabled);
        s.append("onclick = \"javascript:Summary_OnClick(this.checked, '" +
           visibleId + "')\"");
	s.append(" />");

	return s.toString();
    }
}
