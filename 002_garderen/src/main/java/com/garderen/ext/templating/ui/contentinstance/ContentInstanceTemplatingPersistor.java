/*
 * A commit step for a property sheet that writes nothing.
 */
package com.garderen.ext.templating.ui.contentinstance;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.property.PersistorResult;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertySheetPersistor;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

/**
 * PropertySheet doCommit interceptor; passes the persistor result through unchanged.
 */
public class ContentInstanceTemplatingPersistor implements PropertySheetPersistor
{

  /**
   * Nothing is saved and no validation errors are added, so a commit through this persistor always
   * succeeds unless an upstream step has already failed.
   */
  public PersistorResult doCommit(PropertyPage propertyPage, ActionErrors actionErrors, HttpServletRequest request, PersistorResult persistorResult)
    throws AuthorizationException, ApplicationException, ValidationException
  {
    return persistorResult;
  }

}
