package com.garderen.as.ui.cm.ctm.ui.beans;

import com.garderen.as.ui.cm.ctm.shared.common.IREditException;
import com.garderen.as.ui.cm.ctm.shared.widgets.IVCMWidget;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMEWebEditProWidget;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.logging.Category;
import com.garderen.util.MsgObject;

import java.util.HashMap;

import com.garderen.as.ui.common.VgnActionErrors;

/**
 * VCMEWebEditProWidgetPageService
 *
 * This class allows the UI to set the properties of a VCMEWebEdit widget
 * 
 * @see VCMEWebEditProWidget
 */
public class VCMEWebEditProWidgetPageService extends VCMWidgetPageService {

	/**
	 * The <code>log</code> is used to dump error or debug messages if something goes wrong.
	 */
	private static Category log = Category.getInstance(VCMEWebEditProWidgetPageService.class.getName());
	
	/**
	 *  Private static variable for empty strings.
	 */
	private static final String EMPTY_STR = "";
	
	/**
	 * This method is used to set the widget specific properties from the request.
	 * @param inputWidget IVCMWidget
	 * @param data HashMap
	 * @param errors VgnActionErrors
	 * @exception IREditException
	 * @see HashMap
	 * @see VgnActionErrors
     */
	public void edit(IVCMWidget inputWidget, HashMap data, VgnActionErrors errors) 
	throws IREditException {
		// Error check to make sure we can cast to the proper widget type
		if (!(inputWidget instanceof VCMEWebEditProWidget)) {
			// this really shouldn't happen. For some reason the wrong widgetType 
			// was put in the request. That is a programmer level error, so we throw an
			// exception. 
			MsgObject mo = CtmBeansMsg.getMsgObject("16", 
												    inputWidget.getClass().getName());
			// A wrong widget type throws an exception, while bad user input below is only added to
			// errors. This lets the page report every field problem at once.
			throw new IREditException(this,mo);
		}
		VCMEWebEditProWidget webWidget = (VCMEWebEditProWidget) inputWidget;
		
		// get the incoming values from the request
		String reqValue = (String) data.get("_DefaultValue");
		// A missing key gives null. For the default value, config file and stylesheet, null leaves
		// the widget unchanged.
		String reqWindowWidth = (String) data.get("_WindowWidth");
		String reqWindowHeight = (String) data.get("_WindowHeight");
		String reqWindowWidthColumns = (String) 
								data.get("_WindowWidthColumns");
		String reqWindowHeightRows = (String) 
								data.get("_WindowHeightRows");
		String reqConfigFile = (String) data.get("_ConfigFile");
		String reqDisplayInline = (String) data.get("_DisplayInline");
		String reqStyleSheet = (String) data.get("_StyleSheet");

		if(log.isDebugEnabled()) {
			log.debug("The eWebEditPro Page Service class retrieved the following values from the request: ");
			log.debug("   _DefaultValue: " + reqValue);
			log.debug("   _WindowWidth: " + reqWindowWidth);
			log.debug("   _WindowHeight: " + reqWindowHeight);
			log.debug("   _WindowWidthColumns: " + 
						reqWindowWidthColumns);
			log.debug("   _WindowHeightRows: " + 
						reqWindowHeightRows);
			log.debug("   _ConfigFile: " + reqConfigFile);
			log.debug("   _DisplayInline: " + reqDisplayInline);
			log.debug("   _StyleSheet: " + reqStyleSheet);
		}
		
		// set the new values on the widget
		if(reqValue != null) {
			webWidget.setDefaultValue(reqValue);
		}
		
		if (reqConfigFile != null) {
			webWidget.setConfigFile(reqConfigFile);
		}
		
		// set the stylesheet (it's ok to blank this guy out)
		if (reqStyleSheet != null) {
			// An empty string is passed through here, so the stylesheet can be blanked.
			webWidget.setStyleSheet(reqStyleSheet);
		}
		
		// check the displayInline property
		if (reqDisplayInline != null && reqDisplayInline.equals("true")) {
			// This must be set before isValidDimension runs, because that method reads
			// isDisplayInline() to decide whether percentages are allowed.
			webWidget.setDisplayInline(Boolean.TRUE);
			
			// set the height if a valid value was entered, report an error if none was
			if (reqWindowHeight != null && reqWindowHeight.trim().length() > 0 
                && isValidDimension(reqWindowHeight, false, webWidget, errors)) {
                
			    webWidget.setWindowHeight(reqWindowHeight.trim());
                // Pixel height and row height are mutually exclusive, so setting one blanks the
                // other. The same holds for width and columns below.
                webWidget.setWindowHeightRows(EMPTY_STR);
            } else if (reqWindowHeight == null || reqWindowHeight.trim().length() <= 0) {
                MsgObject mo = CtmBeansMsg.getMsgObject("18");
                errors.add("com.garderen.as.client.exception.ValidationException", 
                       new VgnActionError(mo));
            }
            
            // set the width if a valid value was entered, report an error if none was
            if (reqWindowWidth != null && reqWindowWidth.trim().length() > 0 
                && isValidDimension(reqWindowWidth, true, webWidget, errors)) {
                
			    webWidget.setWindowWidth(reqWindowWidth.trim());
                webWidget.setWindowWidthColumns(EMPTY_STR);
            } else if (reqWindowWidth == null || reqWindowWidth.trim().length() <= 0) {
                MsgObject mo = CtmBeansMsg.getMsgObject("17");
                errors.add("com.garderen.as.client.exception.ValidationException", 
                       new VgnActionError(mo));
            }
		} 
		else {
			
			webWidget.setDisplayInline(Boolean.FALSE);
			// Rows and columns never accept percentages, so "50%" here gets message 22.
			if (reqWindowHeightRows != null 
                && reqWindowHeightRows.trim().length() > 0 
                && isValidDimension(reqWindowHeightRows, false, 
									webWidget, errors)) {
                
			    webWidget.setWindowHeightRows(reqWindowHeightRows.trim());
                webWidget.setWindowHeight(EMPTY_STR);
			
            } else if (reqWindowHeightRows == null 
                       || reqWindowHeightRows.trim().length() <= 0) {
                MsgObject mo = CtmBeansMsg.getMsgObject("20");
                errors.add("com.garderen.as.client.exception.ValidationException", 
                       new VgnActionError(mo));
            }

			if (reqWindowWidthColumns != null 
                && reqWindowWidthColumns.trim().length() > 0 
                && isValidDimension(reqWindowWidthColumns, false, 
									webWidget, errors)) {
                
			    webWidget.setWindowWidthColumns(reqWindowWidthColumns.trim());
                webWidget.setWindowWidth(EMPTY_STR);
			
            } else if (reqWindowWidthColumns == null 
                       || reqWindowWidthColumns.trim().length() <= 0) {
           	    MsgObject mo = CtmBeansMsg.getMsgObject("19");
				errors.add("com.garderen.as.client.exception.ValidationException", 
                           new VgnActionError(mo));
            }
		}
		
	}
	
    /**
     * Checks that a dimension is an integer between 0 and 1000, or a percentage
     * between 0 and 100 when percentages are allowed and the widget is inline.
     * Adds a validation error for an invalid value.
     */
    protected boolean isValidDimension(String dimensionValue, 
								     boolean percentageAllowed,
									 VCMEWebEditProWidget widget,
                                     VgnActionErrors errors) {

		boolean result = true;
		int lowerBound = 0;
		int upperBound = 1000;
		Integer dimension;

		// make sure the value is valid
		dimensionValue = dimensionValue.trim();
			
		// The "%" is stripped only when the widget is inline and percentages are allowed. "50%"
		// becomes 50 with bounds 0..100, while "1200" fails the default 0..1000.
		if (widget.isDisplayInline() 
			&& percentageAllowed 
            && dimensionValue.trim().endsWith("%")
            ) {

			dimensionValue = dimensionValue.substring(0, dimensionValue.length()-1); 			
			lowerBound = 0;
			upperBound = 100; 
		}
			
		try {				
			// Values like "12px" or "1.5" throw here. "-5" parses but fails the lower bound.
			dimension = Integer.valueOf(dimensionValue);
			if (dimension.intValue() < lowerBound || dimension.intValue() > upperBound) {
				result = false;
					
				MsgObject mo = CtmBeansMsg.getMsgObject(
                                    "21", 
									dimensionValue, new Integer(lowerBound), 
									new Integer(upperBound));
				errors.add("com.garderen.as.client.exception.ValidationException", 
                           new VgnActionError(mo));
			}
		} 
        catch (NumberFormatException sizeEx) {
			// A percentage that is allowed but not stripped, for example on a non-inline widget,
			// still ends in "%". It falls to message 23, not 22.
			if (dimensionValue.trim().endsWith("%") && !percentageAllowed) {
				MsgObject mo = CtmBeansMsg.getMsgObject("22");
				errors.add("com.garderen.as.client.exception.ValidationException", 
						   new VgnActionError(mo));
			}
			else {
				MsgObject mo = CtmBeansMsg.getMsgObject(
                                "23", 
								dimensionValue);
				errors.add("com.garderen.as.client.exception.ValidationException", 
                           new VgnActionError(mo));
			}
			
			// mark the result as invalid
			result = false;
		}
		
		// False for both out-of-range and unparsable values. Exactly one error is added in either
		// case.
		return result;
	}
	
}
