/*
 * Clears the advanced job settings form that an earlier step stored in the user's session when the
 * job property sheet is cancelled, so a later job commit does not pick up those settings.
 */
package com.garderen.as.ui.serviceprovider.job.struts.logic;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertySheetCanceller;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

public class JobCanceller
  implements PropertySheetCanceller
{
  /**
   * Nothing is canceled except to clear the AdvSettingsForm if it is in
   * the session
   */
  public void 
  doCancel(
    PropertyPage propertyPage, 
    ActionErrors actionErrors,
    HttpServletRequest httpServletRequest) 
    throws 
      AuthorizationException, 
      ApplicationException,
      ValidationException
  {
    VgnSession vgnSession = VgnSessionMgr.getSession(httpServletRequest, false);
    if (vgnSession != null) {
      // JobPersistor reads this same attribute on commit and uses it in place of a blank
      // AdvancedJobSettingsForm, so removing it here keeps a cancelled sheet's advanced settings
      // out of the next job.
      vgnSession.removeAttribute("vgnAdvancedJobSettingsForm");
    }
  }
}
