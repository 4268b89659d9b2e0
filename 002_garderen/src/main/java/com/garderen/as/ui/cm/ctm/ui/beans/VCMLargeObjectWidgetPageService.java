/*
 * Copies the posted "_DefaultMIME" entry from a request-data map onto a large-object widget,
 * overriding the base page service's edit. Any other widget type aborts the edit with an
 * IREditException that carries message 16 and the widget's class name, instead of adding to
 * ActionErrors.
 */
package com.garderen.as.ui.cm.ctm.ui.beans;

import com.garderen.as.ui.cm.ctm.shared.common.IREditException;
import com.garderen.as.ui.cm.ctm.shared.widgets.IVCMWidget;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMLargeObjectWidget;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.HashMap;

import org.apache.struts.action.ActionErrors;

/**
 * Provide content type specific editing functionality for the content type editor
 */
public class VCMLargeObjectWidgetPageService
    extends VCMWidgetPageService
{

    static ContextLogger log =
        LoggingManager.getContextLogger(
            VCMLargeObjectWidgetPageService.class.getName());

    /**
     * Constructor for VCMLargeObjectWidgetPageService
     */
    public VCMLargeObjectWidgetPageService()
    {
        super();
    }

    @Override
    public void edit(
        IVCMWidget widget_,
        HashMap data_,
        ActionErrors errors)
        throws IREditException
    {
        // The type check guards the cast below; the else branch is the only failure path, and it
        // throws.
        if (widget_ instanceof VCMLargeObjectWidget)
        {
            VCMLargeObjectWidget largeObjectWidget =
                (VCMLargeObjectWidget) widget_;

            String reqDefaultMIME = (String) data_.get("_DefaultMIME");

            // Only null is skipped, so an absent key keeps the widget's existing default MIME,
            // while an empty string overwrites it.
            if (reqDefaultMIME != null)
            {
                largeObjectWidget.setDefaultMIME(reqDefaultMIME);
            }
        }
        else
        {
            // PageService received a widget_ that it does not know how to handle
            MsgObject msg =
                CtmBeansMsg.getMsgObject(
                    "16",
                    widget_.getClass().getName());
            throw new IREditException(this, msg);
        }
    }
}
