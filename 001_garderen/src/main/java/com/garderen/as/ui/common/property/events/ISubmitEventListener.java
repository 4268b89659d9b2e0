package com.garderen.as.ui.common.property.events;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

/***
 * 
 * SubmitListener should be implemented by anyone who wants to be notified when a 
 * Property Page is being submitted (either new content/asset creation or an edit).
 * 
 *
 */

public interface ISubmitEventListener {
    /**
     * Called with the event for the page being submitted. It declares the same three exceptions as
     * ISubmitEventNotifier.dispatchSubmitEvent, so a notifier can let a listener's failure
     * propagate unchanged.
     */
    public void doPerform(SubmitEvent event)
    throws ApplicationException, ValidationException, AuthorizationException;
}
