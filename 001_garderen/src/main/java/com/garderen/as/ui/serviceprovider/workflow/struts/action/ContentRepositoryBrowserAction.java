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

/**
 * Implementation of <strong>Action</strong>  that controls
 * the workflow select content repository objects Icon view page.
 *
 */

public final class ContentRepositoryBrowserAction extends SPFAction {
    //
    // Public class constant(s)
    //
    private static final String CONTENT_BROWSER_FORWARD =
        "ContentRepositoryBrowserActionForward";

    //
    // Public method(s)
    //
    /**
     * Process the specified HTTP request and store on the request the
     * <code>ActionForward</code> describing where control should be forwarded.
     *
     * @param mapping The ActionMapping used to select this instance
     * @param form The ActionForm bean for this request (if any)
     * @param request The HTTP request we are processing
     * @param response The HTTP response we are creating
     */
    public void doPerform(
        ActionMapping mapping,
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response,
        ActionErrors errors) throws ApplicationException,
        ValidationException,
        AuthorizationException,
        IOException,
        ServletException {
            
        // Web-form. 
        ContentRepositoryForm contentRepositoryForm = (ContentRepositoryForm) form;

        //urls to go by default
        String forwardTo = "contentRepositoryForm";

        // based on what command was issued, derive the url to forward onto
        if (null != request.getParameter("cmdOK")){
            // OK clicked
            if (contentRepositoryForm.getPayloadContext().equals("workflow")){
                // The payload context must be non-null. A "workflow" context closes through its
                // own forward, and any other value uses the plain close.
                forwardTo = "workflowWindowClose";
            }else{
                forwardTo = "windowClose";
            }
            //handle OK and APPLY operations here
            doOKandApply(contentRepositoryForm,request);
        }else if (null != request.getParameter("cmdCancel")){
            // Cancel clicked
            // close the window
            if (contentRepositoryForm.getPayloadContext().equals("workflow")){
                forwardTo = "workflowWindowClose";
            }else{
                forwardTo = "windowClose";
            }
        }else if (null != request.getParameter("cmdApply")){
            // Apply was clicked.
            //handle OK and APPLY operations here
            doOKandApply(contentRepositoryForm,request);
            // forward into caller to refresh
            if (contentRepositoryForm.getPayloadContext().equals("workflow")){
                // Apply leaves the browser open and forwards to the caller's refresh.
                // "contentRepositoryForm" is also passed to createApplyForward.
                request.setAttribute(
                    CONTENT_BROWSER_FORWARD,
                    ContextUtils.createApplyForward(mapping, request, "workflowWindowRefresh", "contentRepositoryForm"));
            }else{
                request.setAttribute(
                    CONTENT_BROWSER_FORWARD,
                    ContextUtils.createApplyForward(mapping, request, "windowRefresh", "contentRepositoryForm"));
            }
            // This return skips the findForward at the end, which would overwrite the apply
            // forward stored just above.
            return;
        }else if (null != request.getParameter("cmdHelp")){
            //help is clicked
            forwardTo = "contentRepositoryForm";
        }

        // set the forward that would be used to forward()
        request.setAttribute(CONTENT_BROWSER_FORWARD, mapping.findForward(forwardTo));
    }

    /**
     * Returns the forward that doPerform stored, or null if none was stored. The attribute is
     * removed so it does not stay on the request for later processing.
     */
    public ActionForward getActionForward(
        ActionMapping mapping,
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response) {
            
        //Form the forward
        ActionForward forward =
            (ActionForward) request.getAttribute(CONTENT_BROWSER_FORWARD);

        // Clean up request
        request.removeAttribute(CONTENT_BROWSER_FORWARD);

        // Return the completed forward object
        return (forward);
    }

    /**
     * handle OK and APPLY operations here
     */
    private void doOKandApply(ContentRepositoryForm contentRepositoryForm,HttpServletRequest request) throws ValidationException{

        // A null selection leaves both the form and the session untouched. An empty array still
        // clears the form and stores an empty bean.
        String[] selectedObjectsIds =
            ButtonURLAction.getSelectedIdsFromRequest(request);
        if (null != selectedObjectsIds) {
            //Clear the selected ids of the form
            contentRepositoryForm.getSelectedIds().clear();
            //populate the form's selected Ids with payloadItems
            for (int i = 0; i < selectedObjectsIds.length; i++) {
                String strAddPayloadItem = selectedObjectsIds[i];
                contentRepositoryForm.getSelectedIds().add(strAddPayloadItem);
            }//end of for

            //Capture the new ids in a selectedAddItemsBean
            ContentRepositorySelectBean selectAddItemsBean =
                new ContentRepositorySelectBean();
            selectAddItemsBean.setStrSelectedIds(
                contentRepositoryForm.getSelectedIds());
            // A missing session is not created here. It is reported as INVALID_SESSION, and
            // nothing is stored.
            VgnSession session = VgnSessionMgr.getSession(request, false);
            String pPageId = contentRepositoryForm.getPropertyPageId();
            if (session == null) {
                MsgObject mo =
                    UiCommonMsg.getMsgObject("43");
                throw ValidationException.getOne(
                    ASErrorCode.INVALID_SESSION,
                    this,
                    mo);
            } else {
                // The property page is found under the id that PayloadRenderBrowserAction put on
                // the form. If there is no such page, the bean goes onto the session itself.
                PropertyPage page = (PropertyPage) session.getAttribute(pPageId);
                if (null != page) {
                    page.setAttribute("selectAddItemsBean", selectAddItemsBean);
                } else {
                    session.setAttribute(
                        "selectAddItemsBean",
                        selectAddItemsBean);
                }//end of else
                //Notify the property page that the loading of payload items must happen when the parent page is refreshed.
                WindowControlBean.createPropertiesBean(
                    request,
                    true,
                    "doPayloadAdd");
            }//end of else
        }//end of if

    }//end of doOKandApply

}//end of implementation
