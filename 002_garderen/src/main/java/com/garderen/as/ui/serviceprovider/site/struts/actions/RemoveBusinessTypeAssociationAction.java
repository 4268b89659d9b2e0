/*
 * Removes a site's business type associations as an immediate action, passing the whole request to
 * SiteBusinessLogic, which reads whatever parameters it needs; the action itself checks nothing
 * and returns nothing.
 */
package com.garderen.as.ui.serviceprovider.site.struts.actions;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFImmediateAction;
import com.garderen.as.ui.serviceprovider.site.struts.logic.SiteBusinessLogic;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class RemoveBusinessTypeAssociationAction extends SPFImmediateAction {

  public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors actionError) throws ApplicationException,
      ValidationException, AuthorizationException, IOException, ServletException {
    // Exceptions from the logic call are not caught here, so they reach the SPFImmediateAction
    // base unchanged.
    SiteBusinessLogic.removeSiteBusinessTypeAssociations(request);
  }

}
