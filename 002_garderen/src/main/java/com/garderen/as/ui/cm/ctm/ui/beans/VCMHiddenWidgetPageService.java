/*
 * Copies the posted "_Value" entry from a request-data map onto a hidden widget in the content
 * type editor, overriding the base page service's edit. Any other widget type is rejected with an
 * IREditException, not reported through the ActionErrors list.
 */
package com.garderen.as.ui.cm.ctm.ui.beans;

import com.garderen.as.ui.cm.ctm.shared.common.IREditException;
import com.garderen.as.ui.cm.ctm.shared.widgets.IVCMWidget;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMHiddenWidget;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.HashMap;

import org.apache.struts.action.ActionErrors;

/**
 * Provide content type specific editing functionality for the content type editor
 */
public class VCMHiddenWidgetPageService
    extends VCMWidgetPageService
{

    static ContextLogger log =
        LoggingManager.getContextLogger(
            VCMHiddenWidgetPageService.class.getName());

    /**
     * Constructor for VCMHiddenWidgetPageService
     */
    public VCMHiddenWidgetPageService()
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
        // The type check guards the cast below; a widget of any other class goes to the else
        // branch and aborts the edit by exception.
        if (widget_ instanceof VCMHiddenWidget)
        {
            VCMHiddenWidget hiddenWidget = (VCMHiddenWidget) widget_;

            // The map holds form values keyed by field name, read here as a String.
            String reqValue = (String) data_.get("_Value");

            // A missing "_Value" key leaves the widget's current value as it was; an empty string
            // is still applied, because only null is skipped.
            if (reqValue != null)
            {
                hiddenWidget.setValue(reqValue);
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
