/*
 * Deletes the settings whose ids are selected in the request by passing the ids unchanged to
 * SettingLogic.delete. That method unregisters one system switch per id, in array order, so each
 * id must be a setting name.
 */
package com.garderen.as.ui.serviceprovider.setting.struts.action;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFImmediateAction;
import com.garderen.as.ui.serviceprovider.setting.struts.logic.SettingLogic;
import com.garderen.as.ui.spf.URLAction;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class DeleteSettingAction extends SPFImmediateAction {
    public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response, ActionErrors errors) throws ApplicationException, ValidationException,
            AuthorizationException, IOException, ServletException {
        // An exception from any unregister call propagates out of doPerform, and the settings for
        // earlier ids in the array are already removed by then.
        String ids[] = URLAction.getSelectedIdsFromRequest(request);
        SettingLogic.delete(ids);
    }
}
