/*
 * Copies the "_Size" and "_Maxlength" form entries onto a password widget, parsing each as an
 * Integer. A blank or absent entry clears that property to null. A non-numeric entry leaves the
 * property as it was and adds a ValidationException-keyed error to ActionErrors, so both fields
 * are always processed in one pass. Non-password widgets abort with IREditException.
 */
package com.garderen.as.ui.cm.ctm.ui.beans;

import com.garderen.as.ui.cm.ctm.shared.common.IREditException;
import com.garderen.as.ui.cm.ctm.shared.widgets.IVCMWidget;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMPasswordWidget;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.HashMap;

import org.apache.struts.action.ActionErrors;

/**
 * Provide content type specific editing functionality for the content type editor
 */
public class VCMPasswordWidgetPageService
    extends VCMWidgetPageService
{

    static ContextLogger log =
        LoggingManager.getContextLogger(
            VCMPasswordWidgetPageService.class.getName());

    /**
     * Constructor for VCMPasswordWidgetPageService
     */
    public VCMPasswordWidgetPageService()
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
        if (widget_ instanceof VCMPasswordWidget)
        {
            VCMPasswordWidget passwordWidget = (VCMPasswordWidget) widget_;

            String reqSize = (String) data_.get("_Size");
            String reqMaxlength = (String) data_.get("_Maxlength");

            // The trim() check makes a whitespace-only entry count as blank and clear the size,
            // but the untrimmed text is what gets parsed, so " 20" fails parsing and reports an
            // error.
            if (reqSize != null && reqSize.trim().length() >= 1)
            {
                try
                {
                    // For example, "20" sets size 20, while "abc" throws before setSize runs, so
                    // the earlier size is kept.
                    passwordWidget.setSize(Integer.valueOf(reqSize));
                }
                catch (NumberFormatException sizeEx)
                {
                    // Password box width was not a number
                    MsgObject mo1 =
                        CtmBeansMsg.getMsgObject("12");
                    // The localized text of message 12 becomes the argument of message 11.
                    MsgObject mo2 =
                        CtmBeansMsg.getMsgObject(
                            "11",
                            mo1.localize());
                    // The error is collected rather than thrown, so the maximum length below is
                    // still applied after a bad size.
                    errors.add(
                        "com.garderen.as.client.exception.ValidationException",
                        new VgnActionError(mo2));
                }
            }
            else
            {
                passwordWidget.setSize(null);
            }

            // Same blank and parse rules as the size, applied independently of it.
            if (reqMaxlength != null && reqMaxlength.trim().length() >= 1)
            {
                try
                {
                    // A value outside the int range, such as "3000000000", also throws
                    // NumberFormatException and is reported like non-numeric text.
                    passwordWidget.setMaxlength(new Integer(reqMaxlength));
                }
                catch (NumberFormatException lengthEx)
                {
                    // Maximum length was not a number
                    MsgObject mo1 =
                        CtmBeansMsg.getMsgObject("13");
                    MsgObject mo2 =
                        CtmBeansMsg.getMsgObject(
                            "11",
                            mo1.localize());
                    errors.add(
                        "com.garderen.as.client.exception.ValidationException",
                        new VgnActionError(mo2));
                }
            }
            else
            {
                passwordWidget.setMaxlength(null);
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
