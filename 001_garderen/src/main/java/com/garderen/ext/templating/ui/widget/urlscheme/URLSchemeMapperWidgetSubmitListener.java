/*
 * Submit listener for the URL scheme mapper that leaves the event untouched. It never reads the
 * request, never marks a value as submitted and never sets a value on the event.
 */
package com.garderen.ext.templating.ui.widget.urlscheme;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.widgets.BasicSubmitEventListener;
import com.garderen.as.ui.common.widgets.WidgetSubmitEvent;

public class URLSchemeMapperWidgetSubmitListener extends BasicSubmitEventListener
{
    public void submitPerformed( WidgetSubmitEvent evt ) throws AuthorizationException, ValidationException, ApplicationException
    {
    	// Submitted values are ignored.
    }
}
