/*
 * Prepares the background-operations table page. doPerform builds a fresh table model from
 * OmnibusOperationsUserObject, wraps it with the request locale in RequestParameters and stores it
 * in the user's session. getActionForward sends the request to the omnibusOperations view.
 */
package com.garderen.as.ui.serviceprovider.sysconsole.struts.action;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.serviceprovider.common.assettable.AssetTableUserObject;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFAction;
import com.garderen.as.ui.serviceprovider.sysconsole.OmnibusOperationsUserObject;
import com.garderen.as.ui.spf.RequestParameters;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class OmnibusOperationsAction extends SPFAction
{
  public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
  {
    ActionForward af = mapping.findForward("omnibusOperations");
    return af;
  }

  public void doPerform(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response, ActionErrors actionErrors)
    throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException
  {
    AssetTableUserObject boUserObject = OmnibusOperationsUserObject.getOmnibusOperationsUserObject(request);
    // Reuses the existing session if there is one and creates one otherwise, so the attribute
    // below always has a session to go into.
    VgnSession vgnSession = VgnSessionMgr.getSession(request, false);
    if (vgnSession == null)
    {
      vgnSession = VgnSessionMgr.createSession(request, true);
    }

    RequestParameters reqParams = new RequestParameters();
    reqParams.setLocale(request.getLocale());
    reqParams.setUserObject(boUserObject);

    // The key equals OmnibusOperationsUserObject.OMNIBUS_OPERATIONS_REQ_PARAM. Each call replaces
    // the table stored by the previous one, so the session holds one snapshot at a time.
    vgnSession.setAttribute("omnibusOperationsTableId", reqParams);
  }
}
