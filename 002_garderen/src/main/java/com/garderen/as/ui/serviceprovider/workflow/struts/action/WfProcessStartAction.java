package com.garderen.as.ui.serviceprovider.workflow.struts.action;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.serviceprovider.workflow.ServiceProviderWorkflowMsg;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.util.MsgObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Definition browser whose selection leads on to the start workflow page.
 */
public class WfProcessStartAction
    extends WfDefinitionBrowserBase
{

    /**
     * Passes the selected workflow definition and the saved payload ids on
     * to the start workflow page after a selection is made from the
     * HierarchyBrowser.
     *
     * @param mapping  the ActionMapping.
     * @param form  the ActionForm.
     * @param request  the HttpServletRequest.
     * @param response  the HttpServletResponse.
     * @param hbId Hierarchy Browswer id
     * @param errors  the message errors.
     * @return ActionForward  the "success" forward
     * @exception ApplicationException
     * @exception AuthorizationException
     * @exception ValidationException if no workflow definition is selected
     */
    @Override
    protected ActionForward performAfterHierarchyBrowser(ActionMapping mapping,
                                                         ActionForm form,
                                                         HttpServletRequest request,
                                                         HttpServletResponse response,
                                                         String hbId,
                                                         ActionErrors errors)
            throws ApplicationException,
                   AuthorizationException,
                   ValidationException
    {
        // Get the request parameters and payload ids saved in the session.
        request.setAttribute("reqParams", getSavedRequestParameters(request, hbId));
        // Payload ids are the ids saved in the session for this hbId before browsing, not the
        // current selection.
        String[] payloadIds = getSavedSelectedIDs(request, hbId);

        // Get the selected definition id and fail if no id is available.
        String defId = URLAction.getSelectedIdFromRequest(request);
        // A null or empty selection is rejected before any start attribute is set on the request.
        if ((null == defId) || (defId.length() == 0))
        {
            MsgObject msg = ServiceProviderWorkflowMsg.getMsgObject(
                  "148",defId);
            throw ValidationException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR, this, msg);
        }

        // Set request attributes relevant for starting a workflow.
        request.setAttribute("WF_START_DEFINITION", defId);
        // StartWorkflowAction reads WF_START_DEFINITION from the request ahead of the browser
        // selection.
        request.setAttribute("WF_START_PAYLOAD", payloadIds);

        // The "success" forward must lead to the start workflow page, which reads these
        // attributes.
        return mapping.findForward(ACTION_FORWARD_SUCCESS);
    }
}
