/*
 * Redirects to the cmaViewer property page of the selected object in the AppConsole context. The
 * selected id and the incoming spfMask are passed through unchanged. doPerform does nothing, so
 * the forward built in getActionForward is the whole effect of this action.
 */
package com.garderen.as.ui.serviceprovider.sitexct.struts.action;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.action.VgnActionForward;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFAction;
import com.garderen.as.ui.spf.URLAction;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Returns a vgnActionForward that redirects to the property page of the selected object.
 */
public class OpenPropertyPageAction extends SPFAction
{
    public OpenPropertyPageAction()
    {
    }


    public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response)
    {
        String spfAId = URLAction.getSelectedIdFromRequest(request);
        String spfMask = request.getParameter("spfMask");
        VgnActionForward vaf = new VgnActionForward();
        vaf.setContext("/AppConsole");
        // For example, selected id X with mask M gives /secure/cmaViewer.do?spfAId=X&spfMask=M.
        vaf.setPath("/secure/cmaViewer.do?spfAId=" + spfAId + "&spfMask=" + spfMask);
        // A redirect makes the browser issue a new request for the target path in the AppConsole
        // context.
        vaf.setRedirect(true);

        return vaf;
    }

    public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response,
            ActionErrors errors)
        throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException
    {
    }
}
