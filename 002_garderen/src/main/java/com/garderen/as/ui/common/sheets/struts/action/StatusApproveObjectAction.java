/*
 * Handles this sheet command with no logic of its own: handle passes all six arguments unchanged
 * to the inherited RefreshCommand.handle and returns its forward, so the request gets only the
 * standard refresh handling of the property page.
 */
package com.garderen.as.ui.common.sheets.struts.action;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.property.commands.RefreshCommand;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class StatusApproveObjectAction extends RefreshCommand
{
	/*
	 * (non-Javadoc)
	 * @see com.garderen.as.ui.common.property.commands.RefreshCommand#handle(java.lang.String,
	 *      org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm,
	 *      javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse,
	 *      org.apache.struts.action.ActionErrors)
	 */
	public ActionForward handle(String command, ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response, ActionErrors errors)
			throws AuthorizationException, ValidationException, ApplicationException
	{
		// Any AuthorizationException, ValidationException or ApplicationException from the parent
		// passes straight to the caller, because no errors are caught or added here.
		return super.handle(command, mapping, form, request, response, errors);
	}
}
