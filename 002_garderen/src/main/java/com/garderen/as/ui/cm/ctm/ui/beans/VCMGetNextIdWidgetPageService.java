/*
 * Page service for a next-id widget. Its edit step ignores the submitted data, so nothing about
 * this widget is changed from the form.
 */
package com.garderen.as.ui.cm.ctm.ui.beans;

import com.garderen.as.ui.cm.ctm.shared.common.IREditException;
import com.garderen.as.ui.cm.ctm.shared.widgets.IVCMWidget;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.HashMap;

import org.apache.struts.action.ActionErrors;

/**
 * A simple no-op service class for handling HTML tag BeanProperties.
 * 
 * 
 */
public class VCMGetNextIdWidgetPageService extends VCMWidgetPageService {

	static ContextLogger log = LoggingManager
			.getContextLogger(VCMGetNextIdWidgetPageService.class.getName());

	/**
	 * Intentionally empty: no type check is made, nothing is modified, and no errors are added.
	 */
	public void edit(IVCMWidget w, HashMap data, ActionErrors aErrors)
			throws IREditException {
	}
}
