package com.garderen.as.ui.serviceprovider.job.struts.action;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.WindowControlBean;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This action is responsible for cleaning up the session, and closing the publish form window.
 */
public class CancelJobAction extends JobActionBase
{
  /*-------------------------------------------------------------------------
   * Methods extending SPF.Action
   *------------------------------------------------------------------------*/
  /**
   * Forward to windowClose
   */
  public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request,
      HttpServletResponse response)
  {
    // Set up WindowControlBean. Tell the parent window no reload
    WindowControlBean.createReloadBean(request, false);

    // Return the window close page
    return mapping.findForward("windowClose");
  }

  /**
   * This method removes some attributes in the session if present - namely the publish form data and the advanced job settings form data.
   */
  public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request,
      HttpServletResponse response, ActionErrors errors) throws ApplicationException, ValidationException,
      AuthorizationException, IOException, ServletException
  {
    // Any exception while clearing the session is swallowed, so cancelling always goes on to close
    // the window without reloading the parent.
    try
    {
      // remove the publish form and the Advanced Job Settings Form if they are in the session
      VgnSession vgnSession = VgnSessionMgr.getSession(request, true);
      // The session is requested with true here, unlike in the report actions, and the result is
      // still checked for null.
      if (vgnSession != null)
      {
        // If this removal throws, the advanced settings form is left in the session.
        vgnSession.removeAttribute("vgnPublishFormSession");
        vgnSession.removeAttribute("vgnAdvancedJobSettingsForm");
      }
    }
    catch (Exception e)
    {
      // it doesn't matter if there is an exception in the above
    }
  }
}
