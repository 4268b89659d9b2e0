/*
 * Struts action that prepares the advanced job settings dialog. It reuses the settings form saved
 * in the user's session, or a new empty form if there is none, and stamps it with the request's
 * action parameter. It then exposes the form as a request attribute under the same key the save
 * action stores it under, and forwards to "success".
 */
package com.garderen.as.ui.serviceprovider.job.struts.action;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFImmediateAction;
import com.garderen.as.ui.serviceprovider.job.struts.form.AdvancedJobSettingsForm;
import com.garderen.logging.Category;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AdvancedJobSettingsLoadAction extends SPFImmediateAction
{
  private static final Category log = Category.getInstance(AdvancedJobSettingsLoadAction.class);

  public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors)
    throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException
  {
    if (log.isDebugEnabled())
    {
      log.debug("Entering doPerform");
    }
    // Starting with a fresh form means the page always gets one, even when there is no session or
    // saved form.
    AdvancedJobSettingsForm advancedJobSettingsForm = new AdvancedJobSettingsForm();

    VgnSession vgnSession = VgnSessionMgr.getSession(request, true);

    if (vgnSession != null)
    {
      AdvancedJobSettingsForm sessionAdvancedJobSettingsForm = (AdvancedJobSettingsForm)vgnSession.getAttribute("vgnAdvancedJobSettingsForm");

      if (sessionAdvancedJobSettingsForm != null)
      {
        // The session's form object is reused, not copied, so setting the action below also
        // changes the form held in the session.
        advancedJobSettingsForm = sessionAdvancedJobSettingsForm;
      }
    }

    // The raw request parameter is passed through, so a missing parameter arrives as null.
    advancedJobSettingsForm.setAction(request.getParameter("action"));
    request.setAttribute("vgnAdvancedJobSettingsForm", advancedJobSettingsForm);

    if (log.isDebugEnabled())
    {
      log.debug("Leaving doPerform");
    }
  }

  public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
  {
    return mapping.findForward("success");
  }
}
