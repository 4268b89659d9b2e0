/*
 * Copies text-field settings from a map of request values onto a VCMTextWidget, overriding the
 * map-based edit of VCMWidgetPageService. Size and maxlength are stored on the widget as strings,
 * but only after they pass an integer parse.
 */
package com.garderen.as.ui.cm.ctm.ui.beans;

import com.garderen.as.ui.cm.ctm.shared.common.IREditException;
import com.garderen.as.ui.cm.ctm.shared.widgets.IVCMWidget;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMTextWidget;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.HashMap;

import com.garderen.as.ui.common.VgnActionErrors;

public class VCMTextWidgetPageService extends VCMWidgetPageService
{
  static ContextLogger log = LoggingManager.getContextLogger(VCMTextWidgetPageService.class.getName());

  public void edit(IVCMWidget widget_, HashMap data_, VgnActionErrors errors) throws IREditException
  {
    // Other widget types are rejected up front, so the cast below cannot fail.
    if (!(widget_ instanceof VCMTextWidget)) {
      MsgObject msg = CtmBeansMsg.getMsgObject("16", widget_.getClass().getName());
      throw new IREditException(this, msg);
    }

    VCMTextWidget textWidget = (VCMTextWidget)widget_;

    String reqSize = (String)data_.get("_Size");
    String reqValue = (String)data_.get("_Value");
    String reqMaxlength = (String)data_.get("_Maxlength");

    if (reqValue != null) {
      textWidget.setValue(reqValue);
    }

    // Integer.valueOf only checks the text. Its result is dropped and the untrimmed string is
    // stored, so "20" is kept as "20" and " 20" is rejected. A blank or missing size becomes the
    // empty string.
    if ((reqSize != null) && (reqSize.trim().length() >= 1))
      try {
        Integer.valueOf(reqSize);
        textWidget.setSize(reqSize);
      } catch (NumberFormatException sizeEx) {
        MsgObject mo1 = CtmBeansMsg.getMsgObject("12");
        MsgObject mo2 = CtmBeansMsg.getMsgObject("11", mo1.localize());
        errors.add("com.garderen.as.client.exception.ValidationException", new VgnActionError(mo2));
      }
    else
    {
      textWidget.setSize("");
    }

    // Maxlength is checked the same way. A bad value adds an error and leaves the widget's
    // maxlength unchanged.
    if ((reqMaxlength != null) && (reqMaxlength.trim().length() >= 1))
      try {
        Integer.valueOf(reqMaxlength);
        textWidget.setMaxlength(reqMaxlength);
      } catch (NumberFormatException lengthEx) {
        MsgObject mo1 = CtmBeansMsg.getMsgObject("13");
        MsgObject mo2 = CtmBeansMsg.getMsgObject("11", mo1.localize());
        errors.add("com.garderen.as.client.exception.ValidationException", new VgnActionError(mo2));
      }
    else
      textWidget.setMaxlength("");
  }
}
