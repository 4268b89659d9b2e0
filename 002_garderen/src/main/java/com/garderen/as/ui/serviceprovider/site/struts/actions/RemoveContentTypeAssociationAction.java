/*
 * Removes the selected content types from a site's property page held in the session, then
 * forwards to "success". The "sitePropertyBeanName" parameter names the session attribute holding
 * the PropertyPage, and SiteContentTypesLogic edits that page in place.
 */
package com.garderen.as.ui.serviceprovider.site.struts.actions;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.UiCommonMsg;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFAction;
import com.garderen.as.ui.serviceprovider.site.struts.logic.SiteContentTypesLogic;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.util.MsgObject;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class RemoveContentTypeAssociationAction extends SPFAction {
  public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest httpRequest, HttpServletResponse httpResponse) {
    // The same "success" forward is returned whatever doPerform did.
    return mapping.findForward("success");
  }

  public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors actionError) throws ApplicationException,
      ValidationException, AuthorizationException, IOException, ServletException {
    String[] selectedIds = URLAction.getSelectedIdsFromRequest(request);
    String siteBeanName = request.getParameter("sitePropertyBeanName");
    // The bean name is stored on the request before any session check, so the next view can find
    // it even when removal does not happen.
    request.setAttribute("siteBeanNameFromRemove", siteBeanName);
    VgnSession session = VgnSessionMgr.getSession(request, false);
    if (session != null) {
      PropertyPage sitePropertyPage = (PropertyPage) session.getAttribute(siteBeanName);
      // If the session exists but holds no page under that name, the method returns without
      // removing anything and without raising an error.
      if (sitePropertyPage != null) {
        SiteContentTypesLogic sct = new SiteContentTypesLogic();
        sct.removeContentTypeAssociation(selectedIds, sitePropertyPage);
      }
    } else {
      // Reached only when no session exists; message "43" is wrapped in an INVALID_SESSION
      // ValidationException.
      MsgObject mo = UiCommonMsg.getMsgObject("43");
      throw ValidationException.getOne(com.garderen.as.client.exception.ASErrorCode.INVALID_SESSION, this, mo);
    }
  }
}
