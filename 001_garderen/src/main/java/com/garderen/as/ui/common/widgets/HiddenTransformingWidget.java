package com.garderen.as.ui.common.widgets;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

import javax.servlet.http.HttpServletRequest;

/**
 * Tranforming Hidden Html Widget
 * This widget is used for types in which the value must be embedded within the
 * html page, but it is the not the users responsibility to modify the value.
 */
public class HiddenTransformingWidget extends TransformingWidget
{
  /**
   * HiddenTransformingWidget constructor method
   *
   * @param data XMLBean containing the structured data
   */
  public HiddenTransformingWidget(AttributeDefinitionData data)
  {
    super(data);
    // The value is embedded in the page but never shown for editing.
    setVisible(false);
  }

  /**
   * Initializes the widget state from the request and keeps the widget non-visible.
   *
   * @param request HttpServletRequest object containing submitted HTML form information
   * @exception ApplicationException application exception during initialization
   * @exception ValidationException validation exception during initialization
   * @exception AuthorizationException authorization exception during initialization
   */
  public void initialize(HttpServletRequest request)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    super.initialize(request);
    // This runs after super.initialize so initialization from the request cannot turn visibility
    // back on.
    setVisible(false);
  }
}
