package com.garderen.ext.templating.ui.widget.ck;

import com.garderen.as.ui.cm.ctm.shared.common.IREditException;
import com.garderen.as.ui.cm.ctm.shared.widgets.IVCMWidget;
import com.garderen.as.ui.cm.ctm.ui.beans.VCMWidgetPageService;
import com.garderen.as.ui.common.VgnActionErrors;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.HashMap;

/**
 * Wizard page service for the Component Key widget.
 */
public class ComponentKeyWidgetPageService extends VCMWidgetPageService
{
    /**
     * Logger for this service. The edit method leaves both the widget and the error list
     * untouched.
     */
    static ContextLogger log = LoggingManager
            .getContextLogger(ComponentKeyWidgetPageService.class.getName());

    /**
     * Does nothing; the component key widget has no editable settings.
     */
    public void edit(IVCMWidget widget_, HashMap data_,
            VgnActionErrors errors_) throws IREditException
    {
    }
}
