/*
 * A property sheet that adds nothing to its base class. It declares the request parameter name
 * that ComponentPersistor reads for the TTL value.
 */
package com.garderen.ext.templating.ui.contentcomponent;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.spf.SPFBasePropertySheet;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class ComponentSheet extends SPFBasePropertySheet
{
  /**
   * ComponentPersistor reads this same constant, so renaming the form field means changing only
   * this value.
   */
  public static final String TTL_TEXTFIELD = "ttl_textfield";

  public void doInit(ActionMapping mapping, PropertyPage page, HttpServletRequest request, ActionErrors actionErrors)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    // Initialisation is left entirely to the base sheet.
    super.doInit(mapping, page, request, actionErrors);
  }
}
