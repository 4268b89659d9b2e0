/*
 * Deletes the sites selected in the request as an immediate action, passing the selected ids to
 * SiteLogic.deleteSites. The action checks no ids itself and catches no exceptions, so any failure
 * from the logic reaches the caller.
 */
package com.garderen.as.ui.serviceprovider.site.struts.actions;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFImmediateAction;
import com.garderen.as.ui.serviceprovider.site.struts.logic.SiteLogic;
import com.garderen.as.ui.spf.URLAction;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * <CODE>SiteDeleteAction</CODE> executes the delete
 * 
 */
public class SiteDeleteAction extends SPFImmediateAction {
  public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors) throws ApplicationException,
      ValidationException, AuthorizationException, IOException, ServletException {

    SiteLogic logic = new SiteLogic();
    // The ids come from the request's selection parameters and are passed on exactly as returned.
    String[] sfIds = URLAction.getSelectedIdsFromRequest(request);
    logic.deleteSites(sfIds);

  }
}
