package com.garderen.ext.templating.ui.widget.ttl;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.util.UtilMsg;
import com.garderen.as.ui.common.widgets.BasicSubmitEventListener;
import com.garderen.as.ui.common.widgets.IWidget;
import com.garderen.as.ui.common.widgets.WidgetSubmitEvent;

import javax.servlet.http.HttpServletRequest;

/**
 * Converts the seconds typed by the user into milliseconds before the value is set on the event.
 */
public class TTLWidgetSubmitListener extends BasicSubmitEventListener
{
    public void submitPerformed( WidgetSubmitEvent evt ) throws AuthorizationException, ValidationException, ApplicationException
    {
    	IWidget widget = evt.getWidget();
		HttpServletRequest request = evt.getRequest();

		String strValue = null;
		Object value = null;
		String paramId = widget.getFormName();

		
		strValue = request.getParameter( paramId );
		// Surrounding spaces are dropped, so a field holding only spaces counts as empty.
		if ( strValue != null )
		{
			strValue = strValue.trim();
		}

		if( strValue != null && !strValue.trim().equals( "" ) )
		{
			// The user enters seconds; the value is stored in milliseconds. A value that is not a
			// whole number is refused as a validation error.
			int ttlInt;
			try
			{
				ttlInt = Integer.parseInt( strValue );
			}
			catch ( NumberFormatException nfe )
			{
				throw ValidationException.getOne( ASErrorCode.UNKNOWN, strValue, UtilMsg.getMsgObject( "11", strValue, nfe ) );
			}

			// 0 and -1 are kept as they are so they show as an empty field again; 30 becomes
			// "30000".
			if ( ttlInt != 0 && ttlInt != -1)
			{
				strValue = String.valueOf( ttlInt * 1000L );
			}
		}
		
		// The converted string is applied only when the field was in the request; otherwise the
		// event is left unchanged.
		if ( widgetValueWasSubmitted( request, paramId ) )
		{
			// Specify value was submitted; this string value will be converted
			// to an appropriate Object value of this widget's data type by
			// calling convertStringValue()
			evt.setValueSubmitted( true );
			value = convertStringValue( evt, strValue );
			evt.setValue( value );
		}
    }
}
