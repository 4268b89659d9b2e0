/*
 * Handles the status approval command by handing every argument unchanged to the inherited refresh
 * handling, so the forward it returns and any errors it records come entirely from that parent.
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

/**
 * Action for the status approval command; it only delegates to the
 * refresh command.
 */

public class StatusApproveObjectAction extends RefreshCommand
{
	public ActionForward handle(String cmd, ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response, ActionErrors errors)
			throws AuthorizationException,
			ValidationException, ApplicationException
	{
		// The caller's errors collection is passed through as is, so any errors the refresh step
		// adds end up in the collection the caller supplied.
		return super.handle(cmd, mapping, form, request,
				response, errors);
	}
}
