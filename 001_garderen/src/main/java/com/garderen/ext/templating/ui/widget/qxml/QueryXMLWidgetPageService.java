package com.garderen.ext.templating.ui.widget.qxml;

import com.garderen.as.ui.cm.ctm.shared.common.IREditException;
import com.garderen.as.ui.cm.ctm.shared.widgets.IVCMWidget;
import com.garderen.as.ui.cm.ctm.ui.beans.VCMWidgetPageService;
import com.garderen.as.ui.common.VgnActionErrors;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.HashMap;

/**
 * Custom page service for the query XML widget.
 */
public class QueryXMLWidgetPageService extends VCMWidgetPageService
{

    /**
     * Logger.
     */
    static ContextLogger log = LoggingManager
            .getContextLogger(QueryXMLWidgetPageService.class.getName());

    /**
     * Default constructor.
     */
    public QueryXMLWidgetPageService()
    {
        // Nothing beyond the parent's setup happens here. The edit override leaves attrMap and
        // errors untouched, so no values or errors are recorded through this service.
        super();
    }

    /**
     * Empty implementation since we don't support Java edit.
     * @param widget the widget
     * @param attrMap Parameters for the current widget    
     * @param errors An instance of the VgnActionErrors object
     * @throws IREditException user specified
     */
    @Override
    public void edit(IVCMWidget widget, HashMap attrMap, VgnActionErrors errors)
        throws IREditException
    {
        
    }
}
