package com.garderen.ext.templating.ui.widget.naming;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

/**
 * Common interface for all naming widgets.
 */
public interface INamingWidget
{

    /**
     * Returns the displayValue for the provided value.
     * 
     * @param inValue
     *            object value to return the display value for
     * @return display value for the provided value
     * @throws ValidationException
     *             obvious
     * @throws ApplicationException
     *             obvious
     * @throws AuthorizationException
     *             obvious
     */
    String getDisplayValue(Object inValue) throws ValidationException,
            ApplicationException, AuthorizationException;

}
