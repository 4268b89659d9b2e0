/*
 * Binds a form to an executor for the request's vgnExecutorId so that the request can be forwarded
 * to the monitor view. An executor already registered under that id is reused; otherwise one is
 * built around the sequence loaded by that id. The executor gets the request locale, is attached
 * to the form together with the spf request parameters, and is registered again under its id. When
 * no executor can be obtained, validation fails and nothing is bound.
 */
package com.garderen.as.ui.serviceprovider.managedobject.be.common;

import com.garderen.as.client.common.be.VirtualActionSequence;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFAction;
import com.garderen.as.ui.serviceprovider.managedobject.be.BEUtils;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.CustomerMsg;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class BEMonitorDispatcherAction extends SPFAction {

    /**
     * Returns the forward named "monitor" on every call, whatever the request holds.
     */
    public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        return mapping.findForward("monitor");
    }

    public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors) throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException {
        String id = request.getParameter("vgnExecutorId");
        BEExecutor executor = null;
        // Check that there is an Operation to monitor
        if (id != null && id.length() == 40) {
            // A null result means no executor is registered for this id yet.
            executor = BEUtils.getExecutor(id, request);
            if (executor == null) {
                // Creating an executor for monitoring an existing operation
                VirtualActionSequence vas = VirtualActionSequence.load(new ObjectId(id));
                executor = new BEExecutor(vas);
            }
        }
        if (executor != null) {
            executor.setLocale(request.getLocale());
            BEForm fsmForm = (BEForm)form;
            fsmForm.setExecutor(executor);
            // Repeats what setExecutor already stored, so both calls leave vgnExecutorId equal to
            // executor.getId().
            fsmForm.setVgnExecutorId(executor.getId());
            // A missing parameter comes in as null, and these setters store "" in its place.
            fsmForm.setSpfMask(request.getParameter("spfMask"));
            fsmForm.setSpfJSName(request.getParameter("spfJSName"));
            fsmForm.setSpfJSArgs(request.getParameter("spfJSArgs"));
            // Publishes the mapping's form name under "beFormKey".
            request.setAttribute("beFormKey", mapping.getName());
            // Registering under the form's id lets a later request carrying the same vgnExecutorId
            // get this executor back from BEUtils.getExecutor.
            BEUtils.addExecutor(fsmForm.getVgnExecutorId(), fsmForm.getExecutor(), request);
        } else {
            // Reached only when the id is absent or is not exactly 40 characters long.
            throw ValidationException.getOne(this, CustomerMsg.getMsgObject("Unable to find an operation to monitor."), new Exception());
        }
    }
}
