package com.garderen.as.ui.common.widgets;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

/**
 * Listener that only marks the value as submitted; populating an instance leaves the relation's
 * rows as they are.
 */
public class RelatorSubmitListener 
          extends BasicSubmitEventListener
{
	private static final ContextLogger log =  LoggingManager.getContextLogger(RelatorSubmitListener.class.getName());

	/**
	 *  Create a new instance.
	 */
	public RelatorSubmitListener() 
	{
	  super();
	}

   public void submitPerformed(WidgetSubmitEvent evt)
               throws AuthorizationException, ApplicationException, ValidationException
   {
	  // Only flags the value as submitted. Nothing is read from the event or written to an
	  // instance.
	  evt.setValueSubmitted(true);
   }

   public void populateInstance(com.garderen.as.ui.common.widgets.WidgetSubmitEvent evt)
                throws AuthorizationException, ApplicationException, ValidationException
   {
       // the relation's rows are not read from the form (the multi-item editor sets them)
   }

}
