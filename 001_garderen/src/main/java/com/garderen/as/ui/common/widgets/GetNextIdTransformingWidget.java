package com.garderen.as.ui.common.widgets;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

import javax.servlet.http.HttpServletRequest;

/**
 * Get Next Id Widget
 *
 * The <tt>GetNextIdTransformingWidget</tt> is a hidden widget that marks an
 * empty attribute id value so that a system generated id is used.
 * If there is a value associated with the id field then that will be used.
 */
public class GetNextIdTransformingWidget extends TransformingWidget
{
  /*
   * Special request parameter that indicates a vcm id needs to be generated.
   */
  public static final String GENERATE_NEXT_ID =
    "ui.common.widgets.GetNextIdTransformingWidget.GENERATE";

  /**
   * GetNextIdTransformingWidget constructor method
   *
   * @param data XMLBean containing the structured data
   */
  public GetNextIdTransformingWidget(AttributeDefinitionData data)
  {
    // The widget is hidden from construction. initialize hides it again after the request is
    // applied.
    super(data);
    setVisible(false);  // default to not visible.
  }

  /**
   * Configure the listener that should be called when the widget is
   * submitted.
   */
  protected void configureSubmitEventListener()
  {
    // This listener is the other half of setValue. It maps GENERATE_NEXT_ID, or an empty value,
    // back to null.
    addSubmitEventListener(new GetNextIdSubmitListener());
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
    // An empty value is replaced by GENERATE_NEXT_ID so the hidden field submits the marker. The
    // listener turns the marker into null, which is what requests a generated id. Non-empty values
    // pass through unchanged.
    if (WidgetFactory.isEmpty(value))
    {
      // If we have a null value, we want to indicate that this widget
      // needs to generate a new id.
      super.setValue(GENERATE_NEXT_ID);
    }
    else
    {
      super.setValue(value);
    }
  }

  /**
   * Initializes the widget.  The GetNextIdTransformingWidget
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
    // cannot leave this widget visible.
    setVisible(false);
  }
}
