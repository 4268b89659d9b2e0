/*
 * Page service for the feature XML widget whose edit step does nothing, so submitting its edit
 * page leaves the widget as it was.
 */
package com.garderen.ext.templating.ui.widget.feature;

import com.garderen.as.ui.cm.ctm.shared.common.IREditException;
import com.garderen.as.ui.cm.ctm.shared.widgets.IVCMWidget;
import com.garderen.as.ui.cm.ctm.ui.beans.VCMWidgetPageService;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.HashMap;

import org.apache.struts.action.ActionErrors;

public class FeatureXMLWidgetPageService extends VCMWidgetPageService
{

    static ContextLogger log = LoggingManager.getContextLogger( FeatureXMLWidgetPageService.class.getName() );

    /**
     * The widget, request map and errors are all left untouched, and no IREditException is thrown.
     */
    public void edit( IVCMWidget vcmWidget, HashMap requestMap, ActionErrors errors ) throws IREditException
    {
    }
}
