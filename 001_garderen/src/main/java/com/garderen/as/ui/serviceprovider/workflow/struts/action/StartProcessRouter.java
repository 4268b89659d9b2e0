/*
 * Routes a start-workflow request either straight to starting a process or to a definition
 * chooser, based on the objects selected in the spfSOs parameter. doPerform picks the forward and
 * leaves it on the request under a private attribute. getActionForward returns that forward and
 * removes the attribute, so the two must run in that order on the same request.
 */
package com.garderen.as.ui.serviceprovider.workflow.struts.action;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFAction;
import com.garderen.cms.client.common.CMSConstants;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.logging.Category;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class StartProcessRouter extends SPFAction{

    private static Category log = Category.getInstance(StartProcessRouter.class);
    
    //
    // Class Constants
    //
    private static final String START_PROCESS_FORWARD = "StartProcessRouterForward";
    /**
     * These are names of forwards looked up in the action mapping.
     */
    public static final String GO_TO_DEFINITION_CHOOSER = "goDefinitionChooser";
    public static final String GO_TO_START_PROCESS = "goStartWorkflow";

    //
    // Overridden Method(s)
    //
    public void doPerform(ActionMapping mapping,
                          ActionForm form,
                          HttpServletRequest request,
                          HttpServletResponse response,
                          ActionErrors errors)
    throws ApplicationException,
           ValidationException,
           AuthorizationException,
           IOException,
           ServletException
    {
        if (log.isDebugEnabled()) {
            log.debug("enter doPerform.");
        }
        
        String[] ids = request.getParameterValues("spfSOs");
        
        // Error out immediately
        if (ids == null 
            || ids.length < 1 
            || ids[0] == null 
            || ids[0].length() < 1) {
            // A missing parameter, an empty array or a blank first value all go to the chooser.
            request.setAttribute(START_PROCESS_FORWARD, goDefChooser(mapping));
            return;
        }
        
        //if only one object, start the definition
        if (ids.length == 1) {
            // The object type is read from the id itself; for example, a single id whose type is
            // the workflow definition type starts that definition directly.
            CMSObjectType objType = new ObjectId(ids[0]).getObjectType();
            if (objType.equals(CMSConstants.WfDefinition.TYPE)) {
                //put the definition id on the request and then start process
                request.setAttribute("WF_START_DEFINITION", ids[0]);
                // The start-process page receives the definition id through the
                // WF_START_DEFINITION attribute set just above.
                request.setAttribute(START_PROCESS_FORWARD, goStartProcess(mapping));
                return;
            }
        }
        
        //everything else forwards to definition chooser
        request.setAttribute(START_PROCESS_FORWARD, goDefChooser(mapping));
        
        // Only this fall-through path logs the exit message. For example, two selected ids, or one
        // id of another type, reach here and go to the chooser.
        if (log.isDebugEnabled()) {
            log.debug("exit doPerform.");
        }
    }
    
    public ActionForward getActionForward(ActionMapping mapping,
                                          ActionForm form,
                                          HttpServletRequest request,
                                          HttpServletResponse response)
    {
        //forward along
        ActionForward forward = (ActionForward)request.getAttribute(START_PROCESS_FORWARD);
        // Removing the attribute keeps the chosen forward from being reused by anything later in
        // the same request.
        request.removeAttribute(START_PROCESS_FORWARD);
        
        return forward;
    }
    
    //
    // Private Method(s)
    //
    private ActionForward goDefChooser(ActionMapping mapping) {
        return mapping.findForward(GO_TO_DEFINITION_CHOOSER);
    }
    
    private ActionForward goStartProcess(ActionMapping mapping) {
        return mapping.findForward(GO_TO_START_PROCESS);
    }
}
