/*
 * Transfers the EditLive widget settings from submitted form data onto the widget. Optional fields
 * are copied only when present. Missing required fields are reported through ActionErrors and the
 * error log instead of being thrown. Only a wrong widget type raises an exception. Which fields
 * count as required depends on the show-as-button setting.
 */
package com.garderen.as.ui.cm.ctm.ui.beans;

import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.cm.ctm.shared.common.IREditException;
import com.garderen.as.ui.cm.ctm.shared.widgets.IVCMWidget;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMEditLiveJavaWidget;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.HashMap;

import org.apache.struts.action.ActionErrors;

public class VCMEditLiveJavaWidgetPageService extends VCMWidgetPageService {

	private static ContextLogger log = LoggingManager
			.getContextLogger(VCMEditLiveJavaWidgetPageService.class);

	public VCMEditLiveJavaWidgetPageService() {
		super();
	}

	public void edit(IVCMWidget inputWidget, HashMap data, ActionErrors aErrors)
			throws IREditException {

		// The type is checked before any field is read, so a wrong widget is never partly
		// modified.
		if (!(inputWidget instanceof VCMEditLiveJavaWidget)) {
			MsgObject mo = CtmBeansMsg.getMsgObject(CtmBeansMsg.ERR_WRONG_WIDGET_TYPE2,
					inputWidget.getClass().getName());
			throw new IREditException(this, mo);
		}

		VCMEditLiveJavaWidget webWidget = (VCMEditLiveJavaWidget) inputWidget;
		String requestDefaultContent = (String) data
				.get("elDefaultContent");
		String requestWidth = (String) data.get("elWidth");
		String requestHeight = (String) data.get("elHeight");
		String requestShowAsButton = (String) data.get("elShowAsButton");
		String requestBaseURL = (String) data.get("elBaseURL");
		String requestConfigurationFile = (String) data
				.get("elConfigurationFile");
		String requestCookie = (String) data.get("elCookie");
		String requestDebugLevel = (String) data.get("elDebugLevel");
		String requestJREDownloadURL = (String) data
				.get("elJREDownloadURL");
		String requestLocalDeployment = (String) data
				.get("elLocalDeployment");
		String requestLocale = (String) data.get("elLocale");
		String requestMinimumJREVersion = (String) data
				.get("elMinimumJREVersion");
		String requestCharset = (String) data.get("elCharset");
		
		// Null means the field was absent and the current value is kept. An empty string is still
		// applied.
		if (requestDefaultContent != null) {
			webWidget.setDefaultContent(requestDefaultContent);
		}

			
		// Any show-as-button value other than exactly "true", including null, puts the widget in
		// inline mode, where height and width are required.
		if(!Boolean.TRUE.toString().equals(requestShowAsButton)){
			// The raw request value is stored, which can be null or something like "false".
			webWidget.setShowAsButton (requestShowAsButton);

			if (requestHeight != null && !requestHeight.equals("")) {
				webWidget.setHeight (requestHeight);				
			} else {
				MsgObject mo = CtmBeansMsg.getMsgObject(
						CtmBeansMsg.ERR_EDITLIVE_REQUIRED_WINDOW_HEIGHT);
				//Add the error to the user's message, which will ultimately show in the ui				
				aErrors.add(ValidationException.class.getName(), new VgnActionError(mo));
				//add the message to the logger
				log.error(mo);
			}
			
			if (requestWidth != null && !requestWidth.equals("")) {
				webWidget.setWidth (requestWidth);
			} else{
				MsgObject mo = CtmBeansMsg.getMsgObject(
						CtmBeansMsg.ERR_EDITLIVE_REQUIRED_WINDOW_WIDTH);
				//Add the error to the user's message, which will ultimately show in the ui
				aErrors.add(ValidationException.class.getName(), new VgnActionError(mo));
				//add the message to the logger
				log.error(mo);
			}

		} else {
			
			// In button mode a stored size is meaningless, so height and width are cleared to
			// empty strings.
			webWidget.setShowAsButton (Boolean.TRUE.toString());
			webWidget.setHeight ("");
			webWidget.setWidth ("");			
		}
		
		if (requestBaseURL != null) {
			webWidget.setBaseURL(requestBaseURL);
		}

		// The configuration file is required in both modes.
		if (requestConfigurationFile != null && !requestConfigurationFile.equals("")) {
			webWidget.setConfigurationFile(requestConfigurationFile);
		} else {
			MsgObject mo = CtmBeansMsg.getMsgObject(
					CtmBeansMsg.ERR_EDITLIVE_REQUIRED_CONFIG_FILE);
			//Add the error to the user's message, which will eventually show in the ui
			aErrors.add(ValidationException.class.getName(), new VgnActionError(mo));
			//add the message to the logger
			log.error(mo);
		}

		// The remaining fields are optional and are copied only when present.
		if (requestCookie != null) {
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
