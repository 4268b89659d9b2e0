package com.garderen.as.ui.cm.ctm.struts.commands;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.cm.ctm.struts.form.WorkflowSheet;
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
 * This command clears the create or update workflow on the Workflow sheet.
 */
public class ClearWorkflowDefinitionCommand extends RefreshCommand {

  /**
   * The classname used by the logging system
   */
  private static Category log = Category.getInstance(ClearWorkflowDefinitionCommand.class.getName());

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
    if (log.isDebugEnabled()) {
      log.debug("Entering ClearWorkflowDefinitionCommand with command " + command);
    }

    // A null form records an error without logging. Processing then falls through to the final
    // refresh.
    if (form == null) {
      // The passed in form shouldn't be null
      MsgObject tmp = CtmCommandsMsg.getMsgObject("3");
      errors.add(ApplicationException.class.getName(), new VgnActionError(tmp));
    }

    else {
      PropertyPage tmpPage = (PropertyPage) form;

      // The selected sheet is assumed to be a WorkflowSheet; any other sheet type fails this cast.
      WorkflowSheet wfSheet = (WorkflowSheet) tmpPage.getSelectedSheet();

      if (wfSheet == null) {
        // If the selected sheet isn't set something has gone wrong
        MsgObject tmp = CtmCommandsMsg.getMsgObject("1");
        errors.add(ApplicationException.class.getName(), new VgnActionError(tmp));
      }

      else {
        // WfClearTarget selects which of the two workflow ids to clear. It is compared exactly and
        // case-sensitively.
        String targetedWorkflow = request.getParameter("WfClearTarget");
        if (targetedWorkflow == null) {
          // A parameter is required in this method
          MsgObject tmp = CtmCommandsMsg.getMsgObject("4");
          errors.add(ApplicationException.class.getName(), new VgnActionError(tmp));
        }

        else {
          if (targetedWorkflow.equals("WfClearCreate")) {
            // The id is cleared to null and the sheet is marked dirty. The update branch below
            // does the same.
            wfSheet.setWfCreateId(null);
            wfSheet.setDirty(true);
          }

          else if (targetedWorkflow.equals("WfClearUpdate")) {
            wfSheet.setWfUpdateId(null);
            wfSheet.setDirty(true);
          }

          else {
            // The target didn't match any workflow
            MsgObject tmp = CtmCommandsMsg.getMsgObject("2");
            // When the target matches neither value, neither workflow is cleared.
            errors.add(ApplicationException.class.getName(), new VgnActionError(tmp));
          }
        }
      }
    }

    if (log.isDebugEnabled()) {
      log.debug("Leaving ClearWorkflowDefinitionCommand with " + errors.size() + " errors.");
    }

    // This is reached on every path with whatever errors were collected.
    return super.handle(command, mapping, form, request, response, errors);
  }

}
