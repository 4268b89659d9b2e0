/*
 * Copies the size and maximum-length settings of a password widget from an edit-form data map.
 * edit checks the widget type first and then handles "_Size" and "_Maxlength" separately, so a bad
 * value in one field does not stop the other from being applied. Parse failures are not thrown;
 * each one is added to errors under the ValidationException key so the form can show them.
 */
package com.garderen.as.ui.cm.ctm.ui.beans;

import com.garderen.as.ui.cm.ctm.shared.common.IREditException;
import com.garderen.as.ui.cm.ctm.shared.widgets.IVCMWidget;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMPasswordWidget;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.VgnActionErrors;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.HashMap;

public class VCMPasswordWidgetPageService extends VCMWidgetPageService { //NO_UCD
    static ContextLogger log = LoggingManager
            .getContextLogger(VCMPasswordWidgetPageService.class.getName());

    public VCMPasswordWidgetPageService() { //NO_UCD
    }

    @Override //NO_UCD
    public void edit(IVCMWidget widget, HashMap data, VgnActionErrors errors)
            throws IREditException {
        if (!(widget instanceof VCMPasswordWidget)) {
            MsgObject msg = CtmBeansMsg.getMsgObject("16", widget.getClass().getName());
            throw new IREditException(this, msg);
        }
        VCMPasswordWidget passwordWidget = (VCMPasswordWidget) widget;

        String reqSize = (String) data.get("_Size");
        String reqMaxlength = (String) data.get("_Maxlength");

        // A null, empty or whitespace-only value clears the size to null. Other text is passed to
        // Integer.valueOf untrimmed, so " 12" fails to parse just as "abc" does.
        if (reqSize == null || reqSize.trim().length() < 1) {
            passwordWidget.setSize(null);
        }
        else {
            try {
                passwordWidget.setSize(Integer.valueOf(reqSize));
            }
            catch (NumberFormatException sizeEx) {
                // After a parse failure the widget keeps its previous size. The error text is
                // message "11" wrapped around the localized text of message "12".
                MsgObject mo1 = CtmBeansMsg.getMsgObject("12");
                MsgObject mo2 = CtmBeansMsg.getMsgObject("11",mo1.localize());
                errors.add("com.garderen.as.client.exception.ValidationException", new VgnActionError(mo2));
            }
        }

        // The same rule applies as for size: blank input clears the value to null, and anything
        // else must parse as an integer or a validation error is recorded, built from message
        // "13".
        if(reqMaxlength == null || reqMaxlength.trim().length() < 1) {
            passwordWidget.setMaxlength(null);
        }
        else {
            try {
                passwordWidget.setMaxlength(new Integer(reqMaxlength));
            }
            catch (NumberFormatException lengthEx) {
               MsgObject mo1 = CtmBeansMsg.getMsgObject("13");
               MsgObject mo2 = CtmBeansMsg.getMsgObject("11",mo1.localize());
               errors.add("com.garderen.as.client.exception.ValidationException", new VgnActionError(mo2));
            }
        }
    }
}
