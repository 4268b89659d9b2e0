/*
 * Shows a stored TTL string as whole seconds and, on submit, uses TTLWidgetSubmitListener to turn
 * entered seconds back into milliseconds. The listener multiplies by 1000 but keeps 0 and -1 as
 * they are. getValueStr reverses this by dividing by 1000, and it shows 0 and -1 as an empty
 * field.
 */
package com.garderen.ext.templating.ui.widget.ttl;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.widgets.TransformingWidget;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.VgnLocale;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

/**
 * TransformingWidget which models a Time To Live.  The user works in seconds while the value is stored
 * in milliseconds; the stored values "0" and "-1" are shown as empty.
 * 
 */
public class TTLXfrmWidget extends TransformingWidget
{
	private static ContextLogger LOG = LoggingManager.getContextLogger( TTLXfrmWidget.class );
	
    public TTLXfrmWidget( AttributeDefinitionData def )
    {
        super( def );
    }

    /**
     * configures the correct event listener
     */
    protected void configureSubmitEventListener()
    {
    	// The listener rejects input that is not an integer with a ValidationException and stores,
    	// for example, 30 as "30000".
    	addSubmitEventListener( new TTLWidgetSubmitListener() );
    }

    public String getValueStr() throws AuthorizationException, ValidationException, ApplicationException
    {
        String value = (String) getValue();
        Locale locale = VgnLocale.getLocale( getRequest() );
        NumberFormat nf = NumberFormat.getInstance( locale );
        long seconds = 0;

        try
        {
            if ( value == null )
            {
                return "";
            }
            else
            {
                // NumberFormat uses the request locale. For example, "30000" becomes 30000 and is
                // shown as "30". Integer division drops the remainder, so "1500" is shown as "1".
                // Text that does not start with a number ends in the ParseException handled below.
                seconds = nf.parse( value ).longValue();
                // The listener stores 0 and -1 unscaled, so both are caught here before the
                // division and shown empty.
                if ( seconds == -1 || seconds == 0 )
                {
                    return "";
                }
                else
                {
                    return String.valueOf( seconds / 1000 );
                }
            }
        }
        catch ( ParseException pe )
        {
            // A parse failure reaches the caller as an ApplicationException.
            throw ApplicationException.getOne( this, pe );
        }
    }
}
