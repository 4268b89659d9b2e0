/*
 * Sets the content type of a search widget from the "_ContentTypeId" form value. The widget type
 * is checked first; any other type throws IREditException built from message "16".
 */
package com.garderen.as.ui.cm.ctm.ui.beans;

import com.garderen.as.ui.cm.ctm.shared.common.IREditException;
import com.garderen.as.ui.cm.ctm.shared.widgets.IVCMWidget;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMSearchWidget;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.VgnActionErrors;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.HashMap;

public class VCMSearchWidgetPageService extends VCMWidgetPageService { //NO_UCD
    static ContextLogger log = LoggingManager
            .getContextLogger(VCMSearchWidgetPageService.class.getName());

    public VCMSearchWidgetPageService() { //NO_UCD
    }
    @Override //NO_UCD
    public void edit(IVCMWidget widget, HashMap data, VgnActionErrors errors) throws IREditException {
        if (!(widget instanceof VCMSearchWidget)) {
            MsgObject msg = CtmBeansMsg.getMsgObject("16", widget.getClass().getName());
            throw new IREditException(this, msg);
        }
        VCMSearchWidget textWidget = (VCMSearchWidget) widget;

        String contentType = (String) data.get("_ContentTypeId");
        // A missing or empty id records validation error "1" and leaves the widget's content type
        // unchanged. Whitespace-only text is accepted as given.
        if (contentType == null || contentType.length() == 0){
           MsgObject mo = CtmBeansMsg.getMsgObject("1");
           errors.add("com.garderen.as.client.exception.ValidationException", new VgnActionError(mo));
        }
        else
           textWidget.setContentType(contentType);
    }
}
