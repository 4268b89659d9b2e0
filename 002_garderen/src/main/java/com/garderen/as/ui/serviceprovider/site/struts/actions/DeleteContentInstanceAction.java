/*
 * Deletes the content instances selected in the request from one parent channel, which is the last
 * element of the request's path. When the path is null or empty, nothing is deleted and no error
 * is added.
 */
package com.garderen.as.ui.serviceprovider.site.struts.actions;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFImmediateAction;
import com.garderen.as.ui.serviceprovider.site.struts.logic.ChannelLogic;
import com.garderen.as.ui.spf.URLAction;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class DeleteContentInstanceAction extends SPFImmediateAction
{

    public DeleteContentInstanceAction()
    {
    }

    public void doPerform(ActionMapping actionmapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse httpservletresponse, ActionErrors actionerrors)
            throws ApplicationException, ValidationException, AuthorizationException, IOException,
            ServletException
    {
        // The whole selection is passed on as is; an empty or null selection is left for
        // ChannelLogic to handle.
        String ciIds[] = URLAction.getSelectedIdsFromRequest(request);
        String parentIds[] = URLAction.getPathFromRequest(request);
        // Only the innermost path element, the one nearest the selection, is used as the parent
        // id.
        if (parentIds != null && parentIds.length > 0)
            ChannelLogic.deleteContentInstances(ciIds, parentIds[parentIds.length - 1]);
    }
}
