package com.garderen.as.ui.serviceprovider.task.struts.actions;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFAction;
import com.garderen.as.ui.serviceprovider.task.ServiceProviderTaskMsg;
import com.garderen.as.ui.serviceprovider.task.struts.form.TaskFormBean;
import com.garderen.as.ui.serviceprovider.task.struts.form.TaskFormBeanFlags;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.authz.client.AuthzException;
import com.garderen.cms.client.common.CMSException;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.Category;
import com.garderen.util.VgnLocale;

import java.io.IOException;
import java.rmi.RemoteException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The generic task editor action: loads the task named by the VgnTaskEditorTaskIdKey request parameter into a
 * TaskFormBean, kept on the request under TaskFormBean.FORM_KEY for the editor page (forward "success").
 * Subclasses choose what the form holds (getTaskEditorFormFlags) and may adjust it (getTaskEditorForm).
 */
public class TaskEditorDefaultAction extends SPFAction {

    private static final Category log = Category.getInstance(TaskEditorDefaultAction.class);

    public void doPerform(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response,
            ActionErrors errors) throws ApplicationException,
            ValidationException, AuthorizationException, IOException,
            ServletException {

        if (log.isDebugEnabled()) {
            log.debug("Entering doPerform");
        }
        String taskId = request.getParameter(TaskFormBean.TASK_ID_REQUEST_PARAM_KEY);
        if (taskId == null) {
            throw ValidationException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR, this,
                    ServiceProviderTaskMsg.getMsgObject(ServiceProviderTaskMsg.TXT_ERR_MSG_TASK_ID_NULL));
        }
        try {
            TaskFormBean taskForm = getTaskEditorForm(taskId, getTaskEditorFormFlags(), request);
            request.setAttribute(TaskFormBean.FORM_KEY, taskForm);
        } catch (CMSException e) {
            throw ApplicationException.getOne(this, e);
        } catch (ConfigException e) {
            throw ApplicationException.getOne(this, e);
        } catch (AuthzException e) {
            throw ApplicationException.getOne(this, e);
        }
        if (log.isDebugEnabled()) {
            log.debug("Exiting doPerform");
        }
    }

    public ActionForward getActionForward(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) {
        return mapping.findForward("success");
    }

    /**
     * The task editor form of the task, loaded with what the flags ask for.
     */
    protected TaskFormBean getTaskEditorForm(String taskId, TaskFormBeanFlags flags,
            HttpServletRequest request) throws CMSException, ConfigException,
            RemoteException, AuthzException, AuthorizationException, ApplicationException {
        return TaskFormBean.create(taskId, flags, VgnLocale.getLocale(request));
    }

    /**
     * The generic editor shows everything about the task.
     */
    protected TaskFormBeanFlags getTaskEditorFormFlags() {
        TaskFormBeanFlags flags = new TaskFormBeanFlags();
        flags.setAll();
        return flags;
    }
}
