/*
 * Removes either the create or the update workflow definition from the Workflow sheet of a
 * property page, depending on the WfClearTarget request parameter. Each problem adds an error
 * instead of throwing: a null form, no selected sheet, or a missing or unknown target. A match
 * sets one id to null and marks the sheet dirty. Every path ends in the parent refresh.
 */
package com.garderen.as.ui.cm.ctm.struts.commands;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.cm.ctm.struts.form.WorkflowSheet;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.commands.RefreshCommand;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This command clears the create or update workflow definition on the Workflow Sheet.
 */
public class ClearWorkflowDefinitionCommand extends RefreshCommand {
  // Initialize logger
  private static ContextLogger log = LoggingManager.getContextLogger(ClearWorkflowDefinitionCommand.class.getName());

  public ActionForward handle(
    String command,
    ActionMapping mapping,
    ActionForm form,
    HttpServletRequest request,
    HttpServletResponse response,
    ActionErrors errors)
    throws AuthorizationException, ValidationException, ApplicationException {
    
    if (log.isDebugEnabled()) {
      log.debug("Entering ClearWorkflowDefinitionCommand with command " + command);
    }
        
    // Here the failure branches write no debug message, so only entry and exit are logged.
    if (form == null) {
        MsgObject tmp = CtmCommandsMsg.getMsgObject("3");
        errors.add(ApplicationException.class.getName(), new VgnActionError(tmp));
    } else {
      PropertyPage tmpPage = (PropertyPage)form;
      // The selected sheet must be a WorkflowSheet for this cast to succeed. Only a null sheet is
      // turned into an error.
      WorkflowSheet wfSheet = (WorkflowSheet)tmpPage.getSelectedSheet();
      if(wfSheet == null) {
        MsgObject tmp = CtmCommandsMsg.getMsgObject("1");
        errors.add(ApplicationException.class.getName(), new VgnActionError(tmp));
      } else {
        // Only WfClearCreate and WfClearUpdate are accepted, compared exactly. Any other value
        // changes nothing and adds one error.
        String targetedWorkflow = request.getParameter("WfClearTarget");
        if(targetedWorkflow == null) {
            MsgObject tmp = CtmCommandsMsg.getMsgObject("4");
            errors.add(ApplicationException.class.getName(), new VgnActionError(tmp));
        } else {
          if(targetedWorkflow.equals("WfClearCreate")) {
            wfSheet.setWfCreateId(null);
            wfSheet.setDirty(true);
          } else {
            if(targetedWorkflow.equals("WfClearUpdate")) {
              wfSheet.setWfUpdateId(null);
              wfSheet.setDirty(true);
            } else {
              MsgObject tmp = CtmCommandsMsg.getMsgObject("2");
              errors.add(ApplicationException.class.getName(), new VgnActionError(tmp));
            }
          }
        }
      }
    }
    if (log.isDebugEnabled()) {
      log.debug("Leaving ClearWorkflowDefinitionCommand with " + errors.size() + " errors.");
    }
    // Reached on all paths, so the refresh happens whether or not a workflow definition was
    // cleared.
    return super.handle(command, mapping, form, request, response, errors);
  }
}
