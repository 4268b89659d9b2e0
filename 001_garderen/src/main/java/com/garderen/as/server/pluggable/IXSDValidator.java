package com.garderen.as.server.pluggable;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

/**
 * Interface for the XSD Validator Service.
 */
public interface IXSDValidator
{
  /**
   * Validates the given XML input against the supplied XSD/DTD.
   *
   * @param xml DOM that has to be validated, contained in the string
   *          format.
   * @param xsd XSD file (schema model reference for validation) w/
   *          path info, contained in the string format.  
   *          
   * @throws ValidationException if input XML is not validated against
   *          supplied XSD.
   */
  public void validate (String xml, String xsd)
  throws ApplicationException, AuthorizationException, ValidationException;
}
