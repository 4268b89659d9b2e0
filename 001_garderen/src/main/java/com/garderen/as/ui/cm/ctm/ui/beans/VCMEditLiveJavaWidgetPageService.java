package com.garderen.as.ui.cm.ctm.ui.beans;

import com.garderen.as.ui.cm.ctm.shared.common.IREditException;
import com.garderen.as.ui.cm.ctm.shared.widgets.IVCMWidget;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMEditLiveJavaWidget;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.logging.Category;
import com.garderen.util.MsgObject;

import java.util.HashMap;

import com.garderen.as.ui.common.VgnActionErrors;

/**
 * VCMEditLiveJavaWidgetPageService
 *
 * This class allows the UI to set the properties of a VCMEditLiveJava widget
 * 
 * @see VCMEditLiveJavaWidget
 */
public class VCMEditLiveJavaWidgetPageService extends VCMWidgetPageService {

    /**
     * The <code>log</code> is used to dump messages if something goes wrong.
     */
    private static Category log =
        Category.getInstance(VCMEditLiveJavaWidgetPageService.class);
		
	/**
	 * This method is used to set the widget specific properties from the request.
	 * @param inputWidget IVCMWidget
	 * @param data HashMap
	 * @param errors VgnActionErrors
	 * @exception IREditException
	 * @see HashMap
	 * @see VgnActionErrors
	 */
	public void edit(IVCMWidget inputWidget,HashMap data,VgnActionErrors errors) throws IREditException {

		// Error check to make sure we can cast to the proper widget type
		if (!(inputWidget instanceof VCMEditLiveJavaWidget)) {
			// this really shouldn't happen. For some reason the wrong widgetType was put in the request.
			// That is a programmer level error, so we throw an exception. 
			MsgObject mo = CtmBeansMsg.getMsgObject("16", inputWidget.getClass().getName());
			// Same rule as the other widget page services: a wrong widget type is a thrown error,
			// not a validation message.
			throw new IREditException(this,mo);
		}
		
		// Validation problems below are collected in errors and do not stop the method. Valid
		// fields are still applied.
		VCMEditLiveJavaWidget webWidget = (VCMEditLiveJavaWidget) inputWidget;
		
		// get new values from the request
		String requestDefaultContent  	 	= (String) data.get("elDefaultContent");
		String requestWidth 				= (String) data.get("elWidth");
		String requestHeight 			= (String) data.get("elHeight");
        String requestShowAsButton          = (String) data.get("elShowAsButton");
		String requestBaseURL 			= (String) data.get("elBaseURL");
		String requestConfigurationFile 	= (String) data.get("elConfigurationFile");
		String requestCookie			= (String) data.get("elCookie");
		String requestDebugLevel	 	= (String) data.get("elDebugLevel");
		String requestJREDownloadURL 	= (String) data.get("elJREDownloadURL");
		String requestLocalDeployment 	= (String) data.get("elLocalDeployment");
		String requestLocale 			= (String) data.get("elLocale");
		String requestMinimumJREVersion 	= (String) data.get("elMinimumJREVersion");
		String requestCharset                 = (String) data.get("elCharset");
        
		// set the new values on the widget
		if(requestDefaultContent != null) {
			webWidget.setDefaultContent(requestDefaultContent);
		}
        
        //setShowAsButton should occur before setHeight & setWidth since those depend on this value
        if ( !(Boolean.TRUE.toString()).equals(requestShowAsButton) ) {
    
            //the radio button has not been selected
            webWidget.setShowAsButton(requestShowAsButton);
            
            //height and width should only be set if the button is not checked
            if (requestHeight != null && !requestHeight.equals("")) {
                // Reached for any elShowAsButton value other than exactly "true", including a
                // missing one. That raw value, possibly null, was already passed to
                // setShowAsButton.
                webWidget.setHeight(requestHeight);
            }
            else {
                // Height and width share message 33, so two identical entries are added when both
                // are missing.
                MsgObject mo = CtmBeansMsg.getMsgObject("33");    
                errors.add("com.garderen.as.client.exception.ValidationException", new VgnActionError(mo));
                log.error(mo);
            }
        
            if (requestWidth != null && !requestWidth.equals("")) {
                webWidget.setWidth(requestWidth);
            }
            else {
                MsgObject mo = CtmBeansMsg.getMsgObject("33");
                errors.add("com.garderen.as.client.exception.ValidationException", new VgnActionError(mo));
                log.error(mo);
            }
        } 
        else {
            //the radio button has been selected, so show as a button without height and width
            webWidget.setShowAsButton(Boolean.TRUE.toString());
            // In button mode, any submitted elHeight and elWidth are ignored and both sizes are
            // blanked.
            webWidget.setHeight("");
            webWidget.setWidth("");
        } 
					
		// Null keeps the current base URL; an empty string clears it.
		if (requestBaseURL != null){  //it's ok to blank this out
			webWidget.setBaseURL(requestBaseURL);
		}
        			
		// The configuration file is mandatory. A missing or empty value keeps the old file and
		// adds message 31.
		if (requestConfigurationFile != null && !requestConfigurationFile.equals("")) {  
			webWidget.setConfigurationFile(requestConfigurationFile);
		}
		else {
			MsgObject mo = CtmBeansMsg.getMsgObject("31");
			errors.add("com.garderen.as.client.exception.ValidationException", new VgnActionError(mo));
			log.error(mo);
		}
						
		// For the remaining optional settings, null leaves the widget unchanged and an empty
		// string is stored as given.
		if (requestCookie != null){  
			webWidget.setCookie(requestCookie);
		}
		
		if (requestDebugLevel != null) {
			webWidget.setDebugLevel(requestDebugLevel);
		}
		if (requestJREDownloadURL != null) {
			webWidget.setJREDownloadURL(requestJREDownloadURL);
		}
		if (requestLocalDeployment != null) {
			webWidget.setLocalDeployment(requestLocalDeployment);
		}
		
		if (requestLocale != null) {
			webWidget.setLocale(requestLocale);
		}
		if (requestMinimumJREVersion != null) {
			webWidget.setMinimumJREVersion(requestMinimumJREVersion);
		}
	}
	
}
