/*
 * Starts a new unpublish job for a channel by tagging the request and handing it to the inherited
 * doPerform.
 */
package com.garderen.as.ui.serviceprovider.job.struts.action;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.spf.URLAction;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class NewUnpublishChannelJobAction extends NewJobAction
{
  public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors) throws com.garderen.as.client.exception.ApplicationException, ValidationException, AuthorizationException, IOException, ServletException
  {
    // The site id comes from the path's second element. For example, {"root","s12","ch3"} gives
    // "s12", and a shorter path gives null.
    String[] path = URLAction.getPathFromRequest(request);
    // The site id, the type "channel" and the action "unpublish" must be on the request before
    // super.doPerform runs.
    request.setAttribute("SiteId", getSiteIdFromPath(path));
    request.setAttribute(NewJobAction.TYPE, "channel");
    request.setAttribute(NewJobAction.ACTION, "unpublish");
    super.doPerform(mapping, form, request, response, errors);
  }
}
