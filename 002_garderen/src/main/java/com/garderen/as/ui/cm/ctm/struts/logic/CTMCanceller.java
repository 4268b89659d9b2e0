/*
 * Implements the property-sheet cancel callback with an empty body, so cancelling adds no errors,
 * throws nothing and leaves request and page state untouched.
 */
package com.garderen.as.ui.cm.ctm.struts.logic;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertySheetCanceller;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

/**
 * Holds no instance state, so one instance can serve any number of cancel calls.
 */
public class CTMCanceller implements PropertySheetCanceller {

    /** class-based logger */
    private static ContextLogger log = LoggingManager.getContextLogger(CTMCanceller.class);

    /**
     * @see PropertySheetCanceller#doCancel(PropertyPage, ActionErrors, HttpServletRequest)
     */
    public void doCancel(PropertyPage page, ActionErrors errors, HttpServletRequest request) 
        throws AuthorizationException, ApplicationException, ValidationException {
        // no-op
    }

}
