/*
 * Supplies a property-sheet persistor whose commit step writes nothing and hands back the same
 * result object it received, so committing a page that uses it leaves stored data untouched.
 */
package com.garderen.ext.templating.ui.page;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.property.PersistorResult;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertySheetPersistor;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

/**
 * Keeps no fields, so one instance holds no state between commits.
 */
public class ChannelTemplatingPersistor implements PropertySheetPersistor {

    /**
     * Nothing is persisted here; the given result is returned unchanged.
     */
    public PersistorResult doCommit(PropertyPage myPage, ActionErrors errors, HttpServletRequest request,
                                    PersistorResult result) throws AuthorizationException, ApplicationException,
                                                           ValidationException {
        return result;
    }

}
