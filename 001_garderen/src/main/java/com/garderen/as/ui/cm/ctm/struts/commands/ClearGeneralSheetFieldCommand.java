/*
 * Clears one reference field on the General sheet currently selected on a property page, using the
 * request parameter "GeneralSheetClearTarget" to pick the icon, default path or XSD id. The form,
 * the selected sheet and the parameter are checked in that order. Each missing piece adds a
 * message to the supplied ActionErrors instead of throwing. Every path, failing or not, ends in
 * RefreshCommand's handle, so the page is refreshed with whatever errors were gathered.
 */
package com.garderen.as.ui.cm.ctm.struts.commands;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.cm.ctm.struts.form.GeneralSheet;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.commands.RefreshCommand;
import com.garderen.logging.Category;
import com.garderen.util.MsgObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This command is used to clear field values in the General sheet on the
 * ContentType property sheet.
 */
public class ClearGeneralSheetFieldCommand extends RefreshCommand {

  /**
   * The classname used by the logging system
   */
  private static Category log = Category.getInstance(ClearGeneralSheetFieldCommand.class.getName());

  /**
   * Method handle.
   * 
   * @param command
   * @param mapping
   * @param form
   * @param request
   * @param response
   * @param errors
   * @return ActionForward
   * @throws AuthorizationException
   * @throws ValidationException
   * @throws ApplicationException
   */
  public ActionForward handle(String command, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors)
      throws AuthorizationException, ValidationException, ApplicationException {
    // The guard skips building the concatenated message when debug logging is off.
    if (log.isDebugEnabled()) {
      log.debug("Entering ClearGeneralSheetFieldCommand with command " + command);
    }

    // A null form is reported as an error rather than thrown, and control still reaches the final
    // super.handle call.
    if (form == null) {
      // The passed in form shouldn't be null
      MsgObject tmp = CtmCommandsMsg.getMsgObject("3");
      errors.add(ApplicationException.class.getName(), new VgnActionError(tmp));
      if (log.isDebugEnabled()) {
        log.debug("The form object passed in was null.");
      }
    }

    else {
      // The form must be a PropertyPage; any other ActionForm type fails here with a
      // ClassCastException.
      PropertyPage tmpPage = (PropertyPage) form;

      // The cast requires the selected sheet to be a GeneralSheet; a null sheet passes the cast
      // and is handled just below.
      GeneralSheet sheet = (GeneralSheet) tmpPage.getSelectedSheet();

      if (sheet == null) {
        // The selected sheet shouldn't be null
        MsgObject tmp = CtmCommandsMsg.getMsgObject("1");
        errors.add(ApplicationException.class.getName(), new VgnActionError(tmp));
        if (log.isDebugEnabled()) {
          log.debug("The selected sheet was null.");
        }
      }

      else {
        // The value is matched exactly, case included, against three fixed strings; for example
        // "GenSheetClearXSD" nulls only the XSD id.
        String targetedField = request.getParameter("GeneralSheetClearTarget");
        if (targetedField == null) {
          // Requires a parameter
          MsgObject tmp = CtmCommandsMsg.getMsgObject("10");
          errors.add(ApplicationException.class.getName(), new VgnActionError(tmp));
          if (log.isDebugEnabled()) {
            log.debug("No field was specified in the request.");
          }
        } else {
          // Branch based on parameter value
          if (targetedField.equals("GenSheetClearIcon")) {
            sheet.setIconId(null);
            // Each successful clear also sets the dirty flag, so the cleared field is recorded as
            // a change on the sheet.
            sheet.setDirty(true);
            if (log.isDebugEnabled()) {
              log.debug("Cleared the Icon File field.");
            }
          } else if (targetedField.equals("GenSheetClearDefaultPath")) {
            sheet.setPathId(null);
            sheet.setDirty(true);
            if (log.isDebugEnabled()) {
              log.debug("Cleared the Default Path field.");
            }
          } else if (targetedField.equals("GenSheetClearXSD")) {
            sheet.setXsdId(null);
            sheet.setDirty(true);
            if (log.isDebugEnabled()) {
              log.debug("Cleared the XSD File field.");
            }
          } else {
            // Nothing was cleared because the target didn't match
            MsgObject tmp = CtmCommandsMsg.getMsgObject("11");
            // An unrecognised target changes no field and leaves the dirty flag as it was; it only
            // adds this error.
            errors.add(ApplicationException.class.getName(), new VgnActionError(tmp));
            if (log.isDebugEnabled()) {
              log.debug("Nothing cleared, target \'" + targetedField + "\' didn\'t match.");
            }
          }
        }
      }
    }
    if (log.isDebugEnabled()) {
      // The count includes any errors already in the list passed in, not just those added here.
      log.debug("Leaving ClearGeneralSheetFieldCommand with " + errors.size() + " errors.");
    }

    // The refresh result is returned in every case, so errors appear on the redrawn page instead
    // of stopping the request.
    return super.handle(command, mapping, form, request, response, errors);
  }

}
