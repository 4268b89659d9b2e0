package com.garderen.as.ui.serviceprovider.task.struts.actions;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.serviceprovider.task.struts.logic.TaskLogic;
import com.garderen.authz.client.AuthzException;
import com.garderen.cms.client.common.CMSException;
import com.garderen.config.client.common.ConfigException;

import java.io.IOException;
import java.rmi.RemoteException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * Action class that can be specified with any of the following Forms: - properties
 * form.
 */
public class TaskEditorPayloadPropertiesAction extends PayloadPropertiesAction {
    /**
     * The task is accepted for the current user before the superclass handles the properties. A
     * RemoteException is wrapped through a different overload, with null as its second argument.
     */
    @Override
    public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response, ActionErrors errors) throws ApplicationException, ValidationException,
            AuthorizationException, IOException, ServletException {
        // need to assign the task to the current user
        String taskId = request.getParameter("VgnTaskEditorTaskIdKey");
        try {
            TaskLogic.acceptTask(taskId);
        } catch (CMSException ex) {
            throw ApplicationException.getOne(this, ex);
        } catch (RemoteException e) {
            throw ApplicationException.getOne(this, null, e);
        } catch (ConfigException e) {
            throw ApplicationException.getOne(this, e);
        } catch (AuthzException e) {
            throw ApplicationException.getOne(this, e);
        }
        super.doPerform(mapping, form, request, response, errors);
    }

    @Override
    protected String getTaskId(HttpServletRequest request) {
        // No task id is supplied for the permission check; the note below gives the reason.
        return null;
        // note, for taskEditor we don't need to worry about
        // getting the taskId to check to serviceprovider perms
        // because the only way to get to the payload props is through
        // the task (we don't allow requesting the payload from the start page...)
    }

    @Override
    protected String getContentItemId(HttpServletRequest request) {
        // The asset id comes from the VgnTaskPayloadAssetId parameter and is null when that
        // parameter is absent.
        String assetId = request.getParameter("VgnTaskPayloadAssetId");
        return assetId;
    }
}
