/*
 * Sends the browser to the content viewer page in the /AppConsole context with the properties view
 * closed, carrying over the request's spfAId parameter; doPerform does no work.
 */
package com.garderen.as.ui.serviceprovider.site.struts.actions;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.action.VgnActionForward;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFAction;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class OpenContentTypePropertyPageAction extends SPFAction {
    public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response,
            ActionErrors errors) throws ApplicationException, ValidationException, AuthorizationException, IOException,
            ServletException {
    }

    public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) {
        VgnActionForward vaf = new VgnActionForward();
        // The spfAId value is appended as it arrives, so when the parameter is absent the path
        // ends with the text null. The propertiesClose=true flag is always added.
        vaf.setPath("/secure/cmaViewer.do" + "?spfAId=" + request.getParameter("spfAId") + "&propertiesClose=true");
        vaf.setContext("/AppConsole");
        // A redirect makes the browser issue a new request for the built path instead of the
        // server forwarding internally.
        vaf.setRedirect(true);
        return vaf;
    }
}
