/*
 * Stops the virtual action sequence of the executor that the BEAbstractAction base hands to
 * doPerformAction.
 */
package com.garderen.as.ui.serviceprovider.managedobject.be.common;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;

public class BEStopAction extends BEAbstractAction {
    /**
     * Only the executor is used; the other arguments are ignored.
     */
    protected void doPerformAction(BEExecutor executor, HttpServletRequest request, HttpServletResponse response, ActionErrors errors) throws ApplicationException, ValidationException, AuthorizationException {
        executor.stopVirtualActionSequence();   
    }
}
