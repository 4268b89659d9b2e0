/*
 * Routes a start-workflow request using the selected ids in the "spfSOs" parameter. Exactly one id
 * whose object type equals the workflow definition type is put in the request as
 * WF_START_DEFINITION and sent to the start-workflow forward. A missing parameter, an empty first
 * id, several ids, or one id of another type go to the definition chooser. doPerform stores the
 * forward as a request attribute, which getActionForward reads and removes.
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
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Action to route the StartWorkflow from an assetbrowser call.
 * A single selected workflow definition goes straight to starting a process;
 * anything else goes to the definition chooser.
 * 
 */
public class StartProcessRouter extends SPFAction {

    private static ContextLogger log =
        LoggingManager.getContextLogger(StartProcessRouter.class);

    /**
     * Request attribute key that passes the chosen forward from doPerform to getActionForward.
     */
    private static final String START_PROCESS_FORWARD =
        "StartProcessRouterForward";

    /**
     * These values match the forward names looked up by goDefChooser and goStartProcess, which use
     * string literals rather than these constants.
     */
    public static final String GO_TO_DEFINITION_CHOOSER =
        "goDefinitionChooser";
    public static final String GO_TO_START_PROCESS = "goStartWorkflow";

    /**
     * Method doPerform.
     * @param mapping ActionMapping
     * @param form ActionForm
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @param errors ActionErrors
     * @throws ApplicationException
     * @throws ValidationException
     * @throws AuthorizationException
     * @throws IOException
     * @throws ServletException
     * @see com.garderen.as.ui.serviceprovider.common.struts.action.SPFAction#doPerform(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse, ActionErrors)
     */
    @Override
    public void doPerform(
        ActionMapping mapping,
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response,
        ActionErrors errors)
        throws
            ApplicationException,
            ValidationException,
            AuthorizationException,
            IOException,
            ServletException {

        if (log.isDebugEnabled())
            log.debug("enter doPerform.");

        String[] ids = request.getParameterValues("spfSOs");
        // A missing parameter or an empty first id goes straight to the chooser without parsing
        // anything.
        if (ids == null || ids.length < 1 | ids[0] == null || ids[0].length() < 1) {
            request.setAttribute(START_PROCESS_FORWARD, goDefChooser(mapping));
            return;
        }
        // Only a single selection can start a process directly; with two or more ids the chooser
        // is used even if every id is a definition.
        if (ids.length == 1) {
            CMSObjectType objType = null;
            try {
                objType = new ObjectId(ids[0]).getObjectType();
            } catch (CMSException e) {
                // An id that cannot be parsed ends the request with CMS_ERROR and no forward
                // stored.
                throw ApplicationException.getOne(
                    ASErrorCode.CMS_ERROR,
                    this,
                    e.getMsgObject());
            }
            // equals is used, so only the exact definition type qualifies; a subtype goes to the
            // chooser.
            if (objType.equals(CMSConstants.WfDefinition.TYPE)) {
                // The definition id is passed to the start-workflow page as a request attribute.
                request.setAttribute(
                    "WF_START_DEFINITION",
                    ids[0]);
                request.setAttribute(
                    START_PROCESS_FORWARD,
                    goStartProcess(mapping));
                return;
            }
        }
        // Reached for several ids or for one id of another type.
        request.setAttribute(START_PROCESS_FORWARD, goDefChooser(mapping));

        // The exit message is logged only on this fall-through path; the early returns skip it.
        if (log.isDebugEnabled())
            log.debug("exit doPerform.");
    }

    /**
    * Method getActionForward.
    * @param mapping ActionMapping
    * @param form ActionForm
    * @param request HttpServletRequest
    * @param response HttpServletResponse
    * @return ActionForward
    * @see com.garderen.as.ui.serviceprovider.common.struts.action.SPFAction#getActionForward(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse)
    */
    @Override
    public ActionForward getActionForward(
        ActionMapping mapping,
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response) {
        ActionForward forward =
            (ActionForward) request.getAttribute(START_PROCESS_FORWARD);
        // Removing the attribute consumes the forward, so a second call returns null.
        request.removeAttribute(START_PROCESS_FORWARD);
        return forward;
    }

    private ActionForward goDefChooser(ActionMapping mapping) {
        return mapping.findForward("goDefinitionChooser");
    }

    private ActionForward goStartProcess(ActionMapping mapping) {
        return mapping.findForward("goStartWorkflow");
    }

}
