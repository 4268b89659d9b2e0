/*
 * Copies text-area settings from a map of request values onto a VCMTextAreaWidget, overriding the
 * map-based edit of VCMWidgetPageService. Value and wrap are copied as given when present. Cols
 * and rows are parsed to integers: a missing or blank value clears them to null, and an unparsable
 * one is reported to the caller's error list.
 */
package com.garderen.as.ui.cm.ctm.ui.beans;

import com.garderen.as.ui.cm.ctm.shared.common.IREditException;
import com.garderen.as.ui.cm.ctm.shared.widgets.IVCMWidget;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMTextAreaWidget;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.HashMap;

import com.garderen.as.ui.common.VgnActionErrors;

public class VCMTextAreaWidgetPageService extends VCMWidgetPageService
{
  static ContextLogger log = LoggingManager.getContextLogger(VCMTextAreaWidgetPageService.class.getName());

  public void edit(IVCMWidget widget_, HashMap data_, VgnActionErrors errors) throws IREditException
  {
    // Any other widget type ends the edit with an IREditException, so the cast below cannot fail.
    if (!(widget_ instanceof VCMTextAreaWidget)) {
      MsgObject msg = CtmBeansMsg.getMsgObject("16", widget_.getClass().getName());
      throw new IREditException(this, msg);
    }

    VCMTextAreaWidget areaWidget = (VCMTextAreaWidget)widget_;

    String reqValue = (String)data_.get("_Value");
    String reqWrap = (String)data_.get("_Wrap");
    String reqCols = (String)data_.get("_Cols");
    String reqRows = (String)data_.get("_Rows");

    if (reqValue != null) {
      areaWidget.setValue(reqValue);
    }

    if (reqWrap != null) {
      areaWidget.setWrap(reqWrap);
    }

    // Only the blank test trims, not the parse. For example, "   " clears cols, while " 40" fails
    // Integer.valueOf and is reported. On a parse failure an error is added and the widget keeps
    // its current cols.
    if ((reqCols != null) && (reqCols.trim().length() >= 1))
      try {
        areaWidget.setCols(Integer.valueOf(reqCols));
      } catch (NumberFormatException sizeEx) {
        MsgObject mo1 = CtmBeansMsg.getMsgObject("12");
        MsgObject mo2 = CtmBeansMsg.getMsgObject("11", mo1.localize());
        errors.add("com.garderen.as.client.exception.ValidationException", new VgnActionError(mo2));
      }
    else
    {
      areaWidget.setCols(null);
    }

    // Rows follow the same rules as cols: a blank value clears rows, and an unparsable one adds an
    // error and leaves rows unchanged.
    if ((reqRows != null) && (reqRows.trim().length() >= 1))
      try {
        areaWidget.setRows(new Integer(reqRows));
      } catch (NumberFormatException lengthEx) {
        MsgObject mo1 = CtmBeansMsg.getMsgObject("14");
        MsgObject mo2 = CtmBeansMsg.getMsgObject("11", mo1.localize());
        errors.add("com.garderen.as.client.exception.ValidationException", new VgnActionError(mo2));
      }
    else
      areaWidget.setRows(null);
  }
}
