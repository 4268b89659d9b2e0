package com.garderen.as.ui.serviceprovider.workflow.struts.action;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.UiCommonMsg;
import com.garderen.as.ui.common.WindowControlBean;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.serviceprovider.workflow.struts.form.WfDefinitionGeneralSheet;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.util.MsgObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Browses for escalation handlers by extending WfDefinitionBrowserBase.
 */
public class WorkflowBrowseEscalationHandlersAction
    extends WfDefinitionBrowserBase
{
    /**
     * Name of both the request parameter and the session variable that carry the session key of
     * the opener's form bean.
     */
    public static final String WF_BEAN_NAME = "Wf_Escalation_Handler_Bean_Name";

    @Override
    protected ActionForward performAfterHierarchyBrowser(ActionMapping mapping, 
                                                         ActionForm form, 
                                                         HttpServletRequest request, 
                                                         HttpServletResponse response, 
                                                         String hbId, ActionErrors errors)
        throws ApplicationException, 
               AuthorizationException, 
               ValidationException
    {
        // Get the session.
        VgnSession session = VgnSessionMgr.getSession(request,false);

        // Obtain the selected escalation handler id and its bean name, then
        // remove the session variable so we do not pick it up accidentally if 
        // the user browses again without setting it.
        String escalationHandlerId = URLAction.getSelectedIdFromRequest(request);
        // Read and removed before use, so a later browse without the parameter cannot pick up the
        // old name.
        String beanName = (String) getSessionVariable(request, hbId, WF_BEAN_NAME);
        removeSessionVariable(request, hbId, WF_BEAN_NAME);

        // Get the originating requestparameters from the session for later
        // use.
        RequestParameters requestParameters = (RequestParameters)
            getSessionVariable(request, hbId, "requestParams");            

        // Fetch the modal opener's form bean and update the escalation handler id.
        if (session == null)
        {
            // A missing session is reported as INVALID_SESSION before any bean lookup.
            MsgObject mo = UiCommonMsg.getMsgObject("43");
            throw ValidationException.getOne(ASErrorCode.INVALID_SESSION,this,mo);
        }
        
        // The bean name stashed by setup is the session key of the opener's
        // WfDefinitionGeneralSheet.
        WfDefinitionGeneralSheet sheet = 
                (WfDefinitionGeneralSheet)session.getAttribute(beanName);
        // The request parameters come from the "requestParams" session variable for this hbId.
        sheet.setEscalationHandlerId(escalationHandlerId, requestParameters);

        // Refresh the windows and close the browser window.
        WindowControlBean.createPropertiesBean(request, true, "refresh");

        // The refresh bean is created first so the opener reloads once the browser window closes.
        return mapping.findForward("windowClose");
    }

    /**
     * Sets up the action after the superclass setup, stashing the escalation
     * handler bean name from the request into the session for later use.
     * Returns the result of the superclass setup.
     */
    @Override
    public boolean setup(HttpServletRequest request, 
                         String hbId, 
                         boolean forceCreate,
                         ActionErrors errors)
        throws SPFException
    {
        // Let superclass do its setup.
        boolean result = super.setup(request, hbId, forceCreate, errors);

        // Get the escalation handler's bean name
        String wfBeanName = request.getParameter(WF_BEAN_NAME);

        // Stash it in the session.
        setSessionVariable(request, hbId, WF_BEAN_NAME, wfBeanName);

        // The superclass setup runs first. The bean name is stashed whatever that result is, and
        // also when the parameter is absent.
        return result;
    }

}
