/*
 * Opens the multi-COE relation view for a content instance given by id, by handing the work to
 * OpenMultiCOERelationAction. doPerform loads the instance, prepares request attributes and runs
 * the inner action, then parks that action's forward in a request attribute. getActionForward
 * later reads it back from the same request and removes it. If no forward was parked, it falls
 * back to a page that closes the window.
 */
package com.garderen.as.ui.cm.multicoe.struts.action;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.action.VgnActionForward;
import com.garderen.as.ui.console.rbhp.RoleBasedHomePageMsg;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFAction;
import com.garderen.util.MsgObject;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Opens the multi-COE relation view for the content instance given by the spfAId parameter.
 */
public class DispatchMultiCOERelationAction extends SPFAction 
{
    /**
     * Request attribute key that carries the inner action's forward from doPerform to
     * getActionForward within one request.
     */
    private static final String OPEN_MULTI_COE_FORWARD  = "openMultiCOEForward"; //$NON-NLS-1$
    
    /* (non-Javadoc)
     * @see com.garderen.as.ui.serviceprovider.common.struts.action.SPFAction#getActionForward(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request,
                               HttpServletResponse response)
    {
        // Reads the forward that doPerform stored; this works only if doPerform ran earlier in the
        // same request.
        ActionForward af = (ActionForward) request.getAttribute(OPEN_MULTI_COE_FORWARD);
        if (af == null)
        {
            // If the id parameter was missing or the inner action gave no forward, the popup is
            // sent to the window-close page in the /AppConsole context.
            af = new VgnActionForward();
            ( (VgnActionForward) af).setContext("/AppConsole"); //$NON-NLS-1$
            af.setPath("/secure/common/windowClose.jsp"); //$NON-NLS-1$
        }
        else
        {
            // Removes the attribute once consumed so it cannot leak into a later forward within
            // the same request.
            request.removeAttribute(OPEN_MULTI_COE_FORWARD);
        }
        return af;
    }

    /* (non-Javadoc)
     * @see com.garderen.as.ui.serviceprovider.common.struts.action.SPFAction#doPerform(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse, org.apache.struts.action.ActionErrors)
     */
    public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request,
                          HttpServletResponse response, ActionErrors errors)
            throws ApplicationException, ValidationException, AuthorizationException,
            IOException, ServletException
    {
        // Without spfAId nothing is prepared, and getActionForward falls back to the window-close
        // page.
        String spfAId = request.getParameter("spfAId"); //$NON-NLS-1$
        if (spfAId != null)
        {
            // Asks for large object fields to be streamed when the instance is loaded.
            RequestParameters requestParams = new RequestParameters(false);
            requestParams.setStreamLobs(true);
            ContentInstance ci = ContentInstance.findByContentManagementId(new ManagedObjectVCMRef(spfAId), requestParams);

            // The relation view is opened with an empty project id, not one taken from the
            // request.
            String spfProjId = ""; //$NON-NLS-1$

            String relationName = request.getParameter("spfMultiCOERelationAttrName"); //$NON-NLS-1$

            // Copies the relation attribute name and custom type name from parameters into
            // attributes so the inner action and its view can read them.
            request.setAttribute("spfMultiCOERelationAttrName", relationName); //$NON-NLS-1$
            request.setAttribute("spfCustomTypeName", request.getParameter("spfCustomTypeName")); //$NON-NLS-1$ //$NON-NLS-2$

            // Blanks the RP and LP attributes before the relation view opens.
            request.setAttribute("spfRP", ""); //$NON-NLS-1$ //$NON-NLS-2$
            request.setAttribute("spfLP", ""); //$NON-NLS-1$ //$NON-NLS-2$
            request.setAttribute("propertiesClose", Boolean.TRUE.toString());  //$NON-NLS-1$

            ActionForward actionForward = null;
            // The inner action is configured by setters with the project id, the loaded instance
            // and its object type id before perform is called.
            OpenMultiCOERelationAction openMultiCOERelationAction = new OpenMultiCOERelationAction();
            openMultiCOERelationAction.setProjectId(spfProjId);
            openMultiCOERelationAction.setObjectType(ci.getObjectType().getContentManagementId().getId());
            openMultiCOERelationAction.setContentInstance(ci);

            actionForward = openMultiCOERelationAction.perform(mapping, form, request, response);
            // Per the Servlet API, setting a null value removes the attribute, so a null forward
            // also leads getActionForward to the fallback page.
            request.setAttribute(OPEN_MULTI_COE_FORWARD, actionForward);
            if (actionForward == null)
            {
                // A null forward is also reported to the user as message 23.
                MsgObject mo = RoleBasedHomePageMsg.getMsgObject("23"); //$NON-NLS-1$
                errors.add("", new VgnActionError(mo)); //$NON-NLS-1$
            }
        }

    }
}
