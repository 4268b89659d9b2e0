/*
 * Requires a non-empty "_ContentTypeId" entry and stores it on a search widget. An absent or empty
 * entry adds a ValidationException-keyed error instead and leaves the widget's content type
 * unchanged. Non-search widgets abort with IREditException.
 */
package com.garderen.as.ui.cm.ctm.ui.beans;

import com.garderen.as.ui.cm.ctm.shared.common.IREditException;
import com.garderen.as.ui.cm.ctm.shared.widgets.IVCMWidget;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMSearchWidget;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.HashMap;

import org.apache.struts.action.ActionErrors;

/**
 * Provide content type specific editing functionality for the content type editor
 */
public class VCMSearchWidgetPageService
    extends VCMWidgetPageService
{

    static ContextLogger log =
        LoggingManager.getContextLogger(
            VCMSearchWidgetPageService.class.getName());

    /**
     * Constructor for VCMSearchWidgetPageService
     */
    public VCMSearchWidgetPageService()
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
        if (widget_ instanceof VCMSearchWidget)
        {
            VCMSearchWidget textWidget = (VCMSearchWidget) widget_;

            String contentType = (String) data_.get("_ContentTypeId");

            // Only the length is checked, so a whitespace-only id passes and is stored as given.
            if (contentType != null && contentType.length() != 0)
            {
                textWidget.setContentType(contentType);
            }
            else
            {
                MsgObject mo =
                    CtmBeansMsg.getMsgObject("1");
                // edit returns normally after adding this error, so the failure reaches the caller
                // only through the errors list.
                errors.add(
                    "com.garderen.as.client.exception.ValidationException",
                    new VgnActionError(mo));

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
