/*
 * Saves an edited channel property page through ChannelLogic.commitChanges and puts the id it
 * returns on the result. A RemoteException during the commit does not propagate: an error message
 * is added to errors under the ApplicationException class name and the result gets an empty id.
 * All other declared exceptions pass through to the caller.
 */
package com.garderen.as.ui.serviceprovider.site.struts.actions;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.property.PersistorResult;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertySheetPersistor;
import com.garderen.as.ui.serviceprovider.channel.struts.actions.ServiceproviderChannelActionMsg;
import com.garderen.as.ui.serviceprovider.site.struts.logic.ChannelLogic;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

public class ChannelEditorPersistor implements PropertySheetPersistor
{

    public ChannelEditorPersistor()
    {
    }

    public PersistorResult doCommit(PropertyPage page, ActionErrors errors,
            HttpServletRequest request, PersistorResult result)
            throws AuthorizationException, ApplicationException, ValidationException
    {
        // Starts empty so that a failed commit still yields a non-null, empty object id.
        String chVCMRefId = "";

        try
        {
            chVCMRefId = ChannelLogic.commitChanges(page);
        }
        catch (RemoteException e)
        {
            // Message key "4" is looked up in ServiceproviderChannelActionMsg and wrapped as a
            // VgnActionError.
            MsgObject mo = ServiceproviderChannelActionMsg
                    .getMsgObject("4");
            errors.add(ApplicationException.class.getName(), new VgnActionError(mo));
        }
        result.setObjectId(chVCMRefId);
        return result;
    }
}
