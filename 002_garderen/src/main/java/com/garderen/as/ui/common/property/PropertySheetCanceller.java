/*
 * Cancel callback for a property sheet; the page configurator creates implementations by class
 * name through a no-argument constructor and reports load failures as errors.
 */
package com.garderen.as.ui.common.property;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

import java.io.Serializable;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

public interface PropertySheetCanceller extends Serializable
{
    /**
     * Receives the whole page, not only its sheet; problems can be added to errors or thrown.
     */
    public void doCancel(PropertyPage page, ActionErrors errors, 
        HttpServletRequest request)
        throws AuthorizationException, ApplicationException, 
        ValidationException;
}
