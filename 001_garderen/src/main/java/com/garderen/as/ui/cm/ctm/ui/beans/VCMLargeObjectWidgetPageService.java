/*
 * Applies edit-form values to a large-object widget's configuration. edit first checks the widget
 * type: anything that is not a VCMLargeObjectWidget causes an IREditException, built from message
 * "16" with the actual class name. Otherwise the "_DefaultMIME" entry of the data map is copied
 * onto the widget.
 */
package com.garderen.as.ui.cm.ctm.ui.beans;

import com.garderen.as.ui.cm.ctm.shared.common.IREditException;
import com.garderen.as.ui.cm.ctm.shared.widgets.IVCMWidget;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMLargeObjectWidget;
import com.garderen.as.ui.common.VgnActionErrors;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.HashMap;

public class VCMLargeObjectWidgetPageService extends VCMWidgetPageService { //NO_UCD
    static ContextLogger log = LoggingManager
            .getContextLogger(VCMLargeObjectWidgetPageService.class.getName());

    public VCMLargeObjectWidgetPageService() { //NO_UCD
    }

    public void edit(IVCMWidget widget, HashMap data, VgnActionErrors errors)
            throws IREditException {
        if (!(widget instanceof VCMLargeObjectWidget)) {
            MsgObject msg = CtmBeansMsg.getMsgObject("16", widget.getClass().getName());
            throw new IREditException(this, msg);
        }
        VCMLargeObjectWidget largeObjectWidget = (VCMLargeObjectWidget) widget;

        String reqDefaultMIME = (String) data.get("_DefaultMIME");
        // When the key is absent, the widget keeps its current default MIME type. An empty string
        // is still set, because only null is skipped.
        if (reqDefaultMIME != null) {
            largeObjectWidget.setDefaultMIME(reqDefaultMIME);
        }
    }
}
