package com.garderen.as.ui.serviceprovider.workflow.struts.logic;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertySheetCanceller;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

/**
 * When a workflow process properties cancel button is selected, this
 * class is called.  Any cleanup should be done here.
 */
public class WfProcessCanceller implements PropertySheetCanceller
{

  /**
   * Cancelling persists nothing; it only removes the active session for this request.
   */
  public void doCancel(PropertyPage page, ActionErrors errors, HttpServletRequest request)
    throws AuthorizationException, ApplicationException, ValidationException
  {
    VgnSessionMgr.removeActiveSession(request);
  }

}
