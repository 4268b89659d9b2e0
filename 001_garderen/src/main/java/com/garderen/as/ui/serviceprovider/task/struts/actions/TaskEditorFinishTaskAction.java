package com.garderen.as.ui.serviceprovider.task.struts.actions;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.WindowControlBean;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFAction;
import com.garderen.as.ui.serviceprovider.task.ServiceProviderTaskMsg;
import com.garderen.as.ui.serviceprovider.task.struts.form.TaskEditorOutputForm;
import com.garderen.as.ui.serviceprovider.task.struts.form.TaskFormBean;
import com.garderen.as.ui.serviceprovider.task.struts.form.TaskFormBeanFlags;
import com.garderen.as.ui.serviceprovider.task.struts.logic.TaskLogic;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.authz.client.AuthzException;
import com.garderen.cms.client.common.CMSException;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.Category;
import com.garderen.util.VgnLocale;

import java.io.IOException;
import java.rmi.RemoteException;
import java.text.ParseException;
import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Finishes the task named by the VgnTaskEditorTaskIdKey request parameter: its outputs take the values the
 * editor posted (TaskEditorOutputForm's control names; date outputs from their DATE_ and TIME_ fields) and
 * TaskLogic.finishTask completes the activity. The editor window then closes and its opener reloads.
 */
public class TaskEditorFinishTaskAction extends SPFAction {

    private static final Category log = Category.getInstance(TaskEditorFinishTaskAction.class);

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
            TaskFormBean taskForm = TaskFormBean.create(taskId, new TaskFormBeanFlags(),
                    VgnLocale.getLocale(request));
            taskForm.setOutputs(getOutputValuesFromRequest(taskId, request));
            TaskLogic.finishTask(taskForm);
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
        WindowControlBean.createReloadBean(request, true);
        return mapping.findForward("windowClose");
    }

    /**
     * The task's outputs, each holding the value posted under its control name.
     */
    protected ArrayList getOutputValuesFromRequest(String taskId, HttpServletRequest request)
        throws CMSException, RemoteException, ConfigException, ApplicationException
    {
        ArrayList outputs = TaskLogic.getTaskEditorOutputList(taskId);
        for (int i = 0; i < outputs.size(); i++) {
            TaskEditorOutputForm output = (TaskEditorOutputForm) outputs.get(i);
            String control = output.getOutputControlName();
            if (output.getType() != null && output.getType().isDatetimeType()) {
                try {
                    output.setDateValue(request.getParameter(TaskEditorOutputForm.DATE_PREFIX + control),
                            request.getParameter(TaskEditorOutputForm.TIME_PREFIX + control));
                } catch (ParseException e) {
                    throw ApplicationException.getOne(this, e);
                }
            } else {
                output.setValue(request.getParameter(control));
            }
        }
        return outputs;
    }
}
