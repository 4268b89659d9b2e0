/*
 * Sends the request straight on to the forward named findGroupForm. doPerform is left empty, so
 * the request carries nothing new, and getActionForward only asks the Struts mapping for that
 * forward by name. Whatever the configuration maps to findGroupForm receives the request
 * unchanged.
 */
package com.garderen.as.ui.serviceprovider.role.struts.actions;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFAction;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Action that opens FindGroupForm without doing any work of its own.
 */
public class LoadSearchGroupAction extends SPFAction {

    /**
     * Empty override that reads no parameters, sets no attributes and adds no errors, so nothing
     * in it can throw.
     */
    public void doPerform(ActionMapping actionmapping, ActionForm actionform,
                   HttpServletRequest servletrequest,
               HttpServletResponse servletresponse, ActionErrors actionerrors)
            throws ApplicationException, ValidationException, AuthorizationException, 
            IOException, ServletException {
    }
    
    public ActionForward  getActionForward(
                       ActionMapping mapping,
                       ActionForm    form,
                       HttpServletRequest     request,
                        HttpServletResponse    response) 
    {
       // The forward is looked up by name, so this string must match a forward configured for the
       // mapping.
       return mapping.findForward("findGroupForm");
    }
}
