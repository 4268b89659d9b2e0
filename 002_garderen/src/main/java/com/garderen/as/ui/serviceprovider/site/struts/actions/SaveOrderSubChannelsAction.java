/*
 * Saves a new order of sub-channels submitted on a ChannelOrderSubChannelsForm. doPerform hands
 * the form to ChannelLogic only when it carries ordered values. On errors, getErrorActionForward
 * sends ApplicationException failures to the console failure page and any other error back to
 * "doOrder" for another try. On success, getActionForward uses the indirect forward and sets the
 * reload flag.
 */
package com.garderen.as.ui.serviceprovider.site.struts.actions;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFIndirectAction;
import com.garderen.as.ui.serviceprovider.site.struts.form.ChannelOrderSubChannelsForm;
import com.garderen.as.ui.serviceprovider.site.struts.logic.ChannelLogic;

import java.io.IOException;
import java.util.Iterator;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SaveOrderSubChannelsAction extends SPFIndirectAction {
  public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors actionError) throws ApplicationException,
      ValidationException, AuthorizationException, IOException, ServletException {
    ChannelOrderSubChannelsForm chForm = (ChannelOrderSubChannelsForm) form;
    // A fresh form has no ordered values, so this path ends without saving.
    if (chForm == null) {
      // dont think this should happen.
      chForm = new ChannelOrderSubChannelsForm();
    }
    // Without ordered values nothing is saved and the action still counts as a success.
    if (chForm.getOrderedValues() != null) {
      ChannelLogic.saveReorderedSubChannels(chForm);
    }
  }

  public ActionForward getErrorActionForward(ActionForward afCurrent, ActionMapping mapping, ActionForm form, HttpServletRequest httpRequest, HttpServletResponse httpResponse,
      ActionErrors errors) {
    if (errors != null && !errors.empty()) {
      // Only errors stored under the ApplicationException class name select the console failure
      // page.
      Iterator it = errors.get(ApplicationException.class.getName());
      if (it.hasNext()) {
        return getConsoleActionFailure();
      } else {
        // For example, a validation error alone lands here and shows the order page again.
        return mapping.findForward("doOrder");
      }
    }
    return afCurrent;
  }

  public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest httpRequest, HttpServletResponse httpResponse) {
    ActionForward af = getIndirectActionForward();
    // The reload flag is set on the request so the page shown next reloads its data.
    setReload(httpRequest, true);

    return af;
  }
}
