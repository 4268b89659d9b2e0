/*
 * The approve button's command: handle runs ApproveCommandLogic's approval step and then the
 * inherited RefreshCommand handling, whose forward it returns. listen leaves all button state to
 * ApproveCommandLogic.
 */
package com.garderen.as.ui.common.property.commands;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.property.events.ButtonCommandEvent;
import com.garderen.as.ui.common.property.logic.ApproveCommandLogic;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ApproveCommand extends RefreshCommand implements ExtensibleCommand {
	@Override
	public ActionForward handle(String command, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors) throws AuthorizationException, ValidationException, ApplicationException {
		ApproveCommandLogic.handleApprove(command, mapping, form, request, response, errors);
		// Runs after approval with the same errors collection, even if approval added errors to
		// it.
		return super.handle(command, mapping, form, request, response, errors);
    }	
	@Override
	public void listen(ButtonCommandEvent event) throws ValidationException, ApplicationException, AuthorizationException {
		ApproveCommandLogic.listen(event);
	}
}
