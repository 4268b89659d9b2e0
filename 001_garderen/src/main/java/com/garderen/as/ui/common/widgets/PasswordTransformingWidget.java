package com.garderen.as.ui.common.widgets;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

/**
 *  A special Html TextField with Label Tranforming Widget.
 */
public class PasswordTransformingWidget extends TransformingWidget
{
  /*
   * PasswordTransformingWidget constructor method
   *
   * @param data XMLBean containing the structured data
   */
  public PasswordTransformingWidget(AttributeDefinitionData data)
  {
    // setValue ignores its argument and stores an empty string, so the editor starts blank
    // whatever value is held.
    super(data);
  }
  
  /*
   * Sets the contents of the password.
   *
   *@param value Contents of the edited password
   */
  public void setValue(Object value)
    throws AuthorizationException, ValidationException, ApplicationException
  {
    // Always clear the password contents in the editor.
    super.setValue("");
  }

} // end class PasswordTransformingWidget
