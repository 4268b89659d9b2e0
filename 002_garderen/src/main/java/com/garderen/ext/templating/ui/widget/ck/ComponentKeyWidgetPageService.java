/*
 * Provides a widget page service whose edit step does nothing, so editing through it changes no
 * data and raises no IREditException; it also holds a static context logger.
 */
package com.garderen.ext.templating.ui.widget.ck;

import com.garderen.as.ui.cm.ctm.shared.common.IREditException;
import com.garderen.as.ui.cm.ctm.shared.widgets.IVCMWidget;
import com.garderen.as.ui.cm.ctm.ui.beans.VCMWidgetPageService;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.HashMap;

import org.apache.struts.action.ActionErrors;

public class ComponentKeyWidgetPageService extends VCMWidgetPageService {

    static ContextLogger log = LoggingManager.getContextLogger(ComponentKeyWidgetPageService.class.getName());

    /**
     * The body is empty, so the widget, map and errors passed in are left untouched.
     */
    public void edit(IVCMWidget iVCMWidget,
                     HashMap hashmap,
                     ActionErrors actionerrors) throws IREditException {}
}
