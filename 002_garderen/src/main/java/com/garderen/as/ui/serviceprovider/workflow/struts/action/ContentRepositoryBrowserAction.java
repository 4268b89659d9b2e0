/*
 * Handles the command buttons of the content repository selection window. doPerform chooses a
 * forward from whichever command parameter is present, testing OK, Cancel, Apply and Help in that
 * order, and leaves it in a request attribute. getActionForward then reads and removes that
 * attribute, so the two must run in that order within one request. OK and Apply save the selected
 * ids through doOKandApply. OK and Cancel close the window, while Apply refreshes the parent and
 * keeps the form. A payload context of "workflow" selects the workflow versions of the close and
 * refresh forwards.
 */
package com.garderen.as.ui.serviceprovider.workflow.struts.action;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.UiCommonMsg;
import com.garderen.as.ui.common.WindowControlBean;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.util.ContextUtils;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFAction;
import com.garderen.as.ui.serviceprovider.workflow.struts.form.ContentRepositoryForm;
import com.garderen.as.ui.serviceprovider.workflow.struts.logic.ContentRepositorySelectBean;
import com.garderen.as.ui.spf.ButtonURLAction;
import com.garderen.util.MsgObject;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class ContentRepositoryBrowserAction extends SPFAction {
    /**
     * Request attribute key that carries the chosen forward from doPerform to getActionForward.
     */
    private static final String CONTENT_BROWSER_FORWARD = "ContentRepositoryBrowserActionForward";

    @Override
    public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response, ActionErrors errors) throws ApplicationException,
            ValidationException, AuthorizationException, IOException, ServletException {
        ContentRepositoryForm contentRepositoryForm = (ContentRepositoryForm) form;
        // Used when no command parameter is present, and again for Help.
        String forwardTo = "contentRepositoryForm"; //default forward for first run of this
        // action.

        if (null != request.getParameter("cmdOK")) {
            //set js to close window	        	
            if (contentRepositoryForm.getPayloadContext().equals("workflow"))
                forwardTo = "workflowWindowClose";
            else
                forwardTo = "windowClose";

            // The forward is chosen before saving; if doOKandApply throws, the attribute at the
            // end is never set and getActionForward finds no forward.
            doOKandApply(contentRepositoryForm, request);
        } else if (null != request.getParameter("cmdCancel")) {
            //set js to close window	        	
            if (contentRepositoryForm.getPayloadContext().equals("workflow"))
                forwardTo = "workflowWindowClose";
            else
                forwardTo = "windowClose";

            // close window
        } else if (null != request.getParameter("cmdApply")) {
            // Apply saves first, then stores a forward built by ContextUtils from a refresh
            // forward name and the form forward name.
            doOKandApply(contentRepositoryForm, request);
            //js to refresh parent frame
            if (contentRepositoryForm.getPayloadContext().equals("workflow")) {
                request.setAttribute(
                    CONTENT_BROWSER_FORWARD,
                    ContextUtils.createApplyForward(
                        mapping,
                        request,
                        "workflowWindowRefresh",
                        "contentRepositoryForm"));

            } else
                request.setAttribute(
                    CONTENT_BROWSER_FORWARD,
                    ContextUtils.createApplyForward(
                        mapping,
                        request,
                        "windowRefresh",
                        "contentRepositoryForm"));
            // Returning here stops the final setAttribute from overwriting the apply forward.
            return;
        } else if (null != request.getParameter("cmdHelp")) {
            // Help redisplays the form, the same target as the default.
            forwardTo = "contentRepositoryForm";
        }

        //Reset the action forward.
        request.setAttribute(CONTENT_BROWSER_FORWARD, mapping.findForward(forwardTo));
    }

    @Override
    public ActionForward getActionForward(
        ActionMapping mapping,
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response) {
        ActionForward forward =
            (ActionForward) request.getAttribute(CONTENT_BROWSER_FORWARD);
        // The attribute is consumed on read, so a second call in the same request returns null.
        request.removeAttribute(CONTENT_BROWSER_FORWARD);
        return forward;
    }

    private void doOKandApply(
        ContentRepositoryForm contentRepositoryForm,
        HttpServletRequest request)
        throws ValidationException {

        // When this is null, nothing is changed: the form, the page and the session are left as
        // they were.
        String[] selectedObjectsIds = ButtonURLAction.getSelectedIdsFromRequest(request);

        if (null != selectedObjectsIds) {
            // Clearing first makes the form hold only this request's ids, in the order the request
            // supplied them.
            contentRepositoryForm.getSelectedIds().clear();
            for (int i = 0; i < selectedObjectsIds.length; i++) {
                String strAddPayloadItem = selectedObjectsIds[i];
                contentRepositoryForm.getSelectedIds().add(strAddPayloadItem);
            }
            //  get instance of bean
            String SESSION_BEAN_KEY_NAME = "selectAddItemsBean";
            ContentRepositorySelectBean selectAddItemsBean = new ContentRepositorySelectBean();
            selectAddItemsBean.setStrSelectedIds(contentRepositoryForm.getSelectedIds());

            // The session is not created here. Note that the form's ids have already been replaced
            // even if the check below then fails.
            VgnSession session =
                VgnSessionMgr.getSession(request, false); // don't create if it doesn't exist.
            String pPageId = contentRepositoryForm.getPropertyPageId();
            if (session == null) {
                MsgObject mo = UiCommonMsg.getMsgObject("43");
                // A missing session ends the save with INVALID_SESSION and common message "43".
                throw ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, mo);
            }
            //  store the bean on the property page, or in the session if there is none
            PropertyPage page = (PropertyPage) session.getAttribute(pPageId);
            if (null != page) {
                page.setAttribute(SESSION_BEAN_KEY_NAME, selectAddItemsBean);
            }else{
            	session.setAttribute(SESSION_BEAN_KEY_NAME, selectAddItemsBean);
            }
            // Called only after the bean is stored, passing true and the command name
            // "doPayloadAdd".
            WindowControlBean.createPropertiesBean(
            request,
            true,
            "doPayloadAdd");
        }
    }
}
