/*
 * Console property sheet that keeps BasePropertySheet's behaviour: it declares null as its
 * required capabilities and passes initialization, with the same mapping, page, request and
 * errors, straight to the parent.
 */
package com.garderen.as.ui.console;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.property.BasePropertySheet;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.authz.client.Capability;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class ConsolePropertySheet extends BasePropertySheet
{
  
  public Capability[] getRequiredCapabilities()
  {
    return null;
  }

  public void doInit(ActionMapping mapping, PropertyPage page,
      HttpServletRequest request, ActionErrors errors) throws ApplicationException,
      AuthorizationException, ValidationException
  {
    // Any errors the parent adds go into the caller's ActionErrors unchanged.
    super.doInit(mapping, page, request, errors);
  }

}
