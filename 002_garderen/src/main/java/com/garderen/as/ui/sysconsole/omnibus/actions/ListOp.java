/*
 * Lists every omnibus operation that VcmSystem reports. Each one is wrapped in an OpBean built
 * with the request locale, and the list is stored as the request attribute opList for the page
 * that getActionForward names.
 */
package com.garderen.as.ui.sysconsole.omnibus.actions;

import com.garderen.as.client.common.VcmSystem;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.sysconsole.actions.SysConsoleAction;
import com.garderen.as.ui.sysconsole.omnibus.beans.OpBean;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ListOp extends SysConsoleAction {

    private static final ContextLogger log = LoggingManager.getContextLogger(ListOp.class);
    
    /**
     * Fixed page returned on every call, whatever the request holds.
     */
    private static final String FORWARD_URL = "/secure/omnibus/listOp.jsp";
        
    public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors) throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException {
        log.debug("doPerform()");
        // The overload with no arguments returns all operations as an array, while the ObjectId
        // overload used by the detail actions returns one.
        VcmSystem.OmnibusOp[] ops = VcmSystem.getOmnibusOpInfo();

        // Sized to the array; the beans keep the array order, and no operations gives an empty
        // list.
        ArrayList opList = new ArrayList(ops.length);
        for (int i = 0; i < ops.length; i++) {
            opList.add(new OpBean(ops[i], request.getLocale()));
        }
        request.setAttribute("opList", opList);
    }
    
    public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        return new ActionForward(FORWARD_URL);
    }
    
}
