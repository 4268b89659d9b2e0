package com.garderen.as.ui.console;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.property.BasePropertySheet;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.authz.client.Capability;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * Console property sheet that adds nothing to BasePropertySheet beyond declaring that no
 * capabilities are required.
 */
public class ConsolePropertySheet extends BasePropertySheet
{
    /**
     * @see com.garderen.as.ui.common.property.BasePropertySheet#doInit(org.apache.struts.action.ActionMapping, com.garderen.as.ui.common.property.PropertyPage, javax.servlet.http.HttpServletRequest, org.apache.struts.action.ActionErrors)
     * Delegates to the default initialization.
     */
    public void doInit(ActionMapping mapping, PropertyPage page,
            HttpServletRequest request, ActionErrors errors)
            throws ApplicationException, AuthorizationException, ValidationException
    {
        // Pure delegation; any console-specific setup would go before or after this call.
        super.doInit( mapping, page, request, errors );
    }
    
    /**
     * Override to define capabilities for the property sheet before it may be accessed
     */
    public Capability[] getRequiredCapabilities()
    {
        // No capabilities are required for this property sheet.
        return null;
    }

}
