package com.garderen.as.ui.common.widgets;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

public class GuidSubmitListener extends BasicSubmitEventListener
{
  public void submitPerformed(WidgetSubmitEvent evt)
    throws AuthorizationException, ValidationException, ApplicationException
  {
    // The superclass fills the event value first. After that, an empty value or the marker becomes
    // null, and anything else is kept as the string.
    super.submitPerformed( evt );
    
    // Check to see if the user wants us to generate a new GUID value.
    String val = evt.getValueStr();
    if( WidgetFactory.isEmpty( val ) || val.equals( GuidTransformingWidget.GENERATE_GUID ))
    {
      evt.setValue( null );
    }
    else
    {
      evt.setValue( val );
    }
  }
}
