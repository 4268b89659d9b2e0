/*
 * Supplies a cancel handler that a property sheet can call through the PropertySheetCanceller
 * interface, and the cancel does no work of its own.
 */
package com.garderen.as.ui.cm.ctm.struts.logic;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertySheetCanceller;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Category;
import org.apache.struts.action.ActionErrors;

public class CTMCanceller implements PropertySheetCanceller {

    private static Category log = Category.getInstance(CTMCanceller.class.getName());

    public CTMCanceller() {
    }

    /**
     * Leaves the property page, the error collection and the request untouched, and throws none of
     * its declared exceptions, so a cancel through here always completes without errors.
     */
    public void doCancel(PropertyPage propertyPage, ActionErrors errors, HttpServletRequest request) throws AuthorizationException, ApplicationException, ValidationException {
    }
}
