package com.garderen.as.ui.common.widgets;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

import javax.servlet.http.HttpServletRequest;

/**
 * Attribute Ui Widget
 *
 * The <tt>GuidTransformingWidget</tt> is a hidden widget that marks an
 * empty guid value so that a new guid is generated.
 * If there is a value associated with the guid field then that will be used.
 */
public class GuidTransformingWidget extends TransformingWidget
{
  /*
   * Special request parameter that indicates a guid needs to be generated.
   */
  public static final String GENERATE_GUID =
    "ui.common.widgets.GuidTransformingWidget.GENERATE";

  /**
   * GuidTransformingWidget constructor method
   *
   * @param data XMLBean containing the structured data
   */
  public GuidTransformingWidget(AttributeDefinitionData data)
  {
    super(data);
    // The widget is hidden from construction. initialize hides it again after the request is
    // applied.
    setVisible(false);  // default to not visible.
  }

  /**
   * Override set value to handle a null value and convert it to a
   * special indicator value.
   *
   * @param value String value submitted with widget
   * @exception AuthorizationException authorization exception during transformation
   * @exception ValidationException validation exception during transformation
   * @exception ApplicationException application exception during  transformation
   */
  public void setValue(Object value)
      throws ApplicationException, AuthorizationException, ValidationException
  {
    // An empty value becomes GENERATE_GUID so the hidden field submits the marker.
    // GuidSubmitListener maps the marker back to null, which requests a new guid. Non-empty values
    // pass through.
    if (WidgetFactory.isEmpty(value))
    {
      // If we have a null value, we want to indicate that this widget
      // needs to generate a new vcm guid.
      super.setValue(GENERATE_GUID);
    }
    else
    {
      super.setValue(value);
    }
  }

  /**
   * Initializes the widget.  The GuidTransformingWidget
   * is set to non-visible.
   *
   * @param request Request object containing submitted HTML form information
   * @exception ApplicationException application exception during initialization
   * @exception ValidationException validation exception during initialization
   * @exception AuthorizationException authorization exception during initialization
   */
  public void initialize(HttpServletRequest request)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    super.initialize(request);
    // Visibility is reset after the superclass initializes from the request, so request data
    // cannot make this widget visible.
    setVisible(false);
  }

  /**
   * Configure the listener that should be called when the widget is
   * submitted.
   */
  protected void configureSubmitEventListener()
  {
    // Pairs with setValue: the marker written there is turned back into null on submit.
    addSubmitEventListener(new GuidSubmitListener());
  }
}
