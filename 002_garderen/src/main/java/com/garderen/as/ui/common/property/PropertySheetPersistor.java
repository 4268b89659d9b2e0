package com.garderen.as.ui.common.property;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

import java.io.Serializable;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

/**
 * An interface for a property sheet persistor implementation class.
 * A property sheet persistor is responsible for committing the input contained by
 * a PropertySheet instance.
 */

public interface PropertySheetPersistor extends Serializable
{
    /**
     * PropertyPageConfigurator instantiates implementations reflectively, so an implementation
     * needs an accessible no-argument constructor. A failure to load adds message "12".
     */
    public PersistorResult doCommit(PropertyPage page, ActionErrors errors,
        HttpServletRequest request, PersistorResult result)
        throws AuthorizationException, ApplicationException, ValidationException;
}
