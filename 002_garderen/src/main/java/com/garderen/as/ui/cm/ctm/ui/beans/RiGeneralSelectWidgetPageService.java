/*
 * Page service for a select widget. Its request-based edit step does nothing, so submitted values
 * leave the widget unchanged.
 */
package com.garderen.as.ui.cm.ctm.ui.beans;

import com.garderen.as.ui.cm.ctm.shared.common.IREditException;
import com.garderen.as.ui.cm.ctm.shared.widgets.IVCMWidget;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

/**
 * A simple no-op service class for handling HTML tag BeanProperties.
 *
 */
public class RiGeneralSelectWidgetPageService extends VCMWidgetPageService {

    public RiGeneralSelectWidgetPageService() {
        super();
    }

    /**
     * Accepts any widget and request, changes neither, and adds no errors.
     */
    public void editBasedOnRequest(IVCMWidget w, HttpServletRequest aReq, ActionErrors aErrors) throws IREditException {
    }
}
