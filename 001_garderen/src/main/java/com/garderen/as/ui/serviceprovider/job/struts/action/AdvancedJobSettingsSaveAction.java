/*
 * Struts action that saves the submitted advanced job settings form into the user's session, where
 * the load action picks it up next time. A null form is rejected with a validation error before
 * anything is stored. After saving, the response sets up a reload bean and forwards to
 * "windowClose".
 */
package com.garderen.as.ui.serviceprovider.job.struts.action;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.WindowControlBean;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFImmediateAction;
import com.garderen.as.ui.serviceprovider.job.ServiceProviderJobMsg;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.logging.Category;
import com.garderen.util.MsgObject;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AdvancedJobSettingsSaveAction extends SPFImmediateAction
{
  private static final Category log = Category.getInstance(AdvancedJobSettingsSaveAction.class);

  public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors)
    throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException
  {
    if (log.isDebugEnabled())
    {
      log.debug("Entering doPerform");
    }

    MsgObject errmsg = null;

    // Without a form there is nothing to keep, so the request fails with an asset-not-found
    // validation error carrying a job message.
    if (form == null)
    {
      errmsg = ServiceProviderJobMsg.getMsgObject("105");

      throw ValidationException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR, this, errmsg);
    }

    VgnSession vgnSession = VgnSessionMgr.getSession(request, true);

    // Falls back to creating a session explicitly when the lookup returns null, so the store below
    // always has a target.
    if (vgnSession == null)
    {
      vgnSession = VgnSessionMgr.createSession(request, true);
    }

    // Stores the form object itself, under the key the load action reads, so later changes to it
    // through the load action show up in the session.
    vgnSession.setAttribute("vgnAdvancedJobSettingsForm", form);

    if (log.isDebugEnabled())
    {
      log.debug("Exiting doPerform");
    }
  }

  public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
  {
    // Puts a window-control bean in the request before the close forward is returned.
    WindowControlBean.createReloadBean(request, false);

    return mapping.findForward("windowClose");
  }
}
