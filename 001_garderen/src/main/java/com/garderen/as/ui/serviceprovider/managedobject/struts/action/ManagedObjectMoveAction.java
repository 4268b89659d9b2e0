/*
 * Moves managed objects into a repository container chosen in the hierarchy browser, then reloads
 * the page. The sources are the IDs saved under hbId before the browser opened, converted to
 * ManagedObjectVCMRefs. The destination is the first ID selected in the current request.
 */
package com.garderen.as.ui.serviceprovider.managedobject.struts.action;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.serviceprovider.managedobject.struts.logic.ManagedObjectLogic;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ManagedObjectMoveAction extends ContentRepositoryMoveAction
{
    protected ActionForward performAfterHierarchyBrowser(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, String hbId, ActionErrors errors) throws ApplicationException, AuthorizationException, ValidationException
    {
        ManagedObjectVCMRef[] sourceRefs = CMSActionUtils.stringsToManagedObjectVCMRefs(getSavedSelectedIDs(request, hbId));
        // Resolved before the move starts, so an empty destination selection raises a
        // ValidationException and nothing is moved.
        ObjectId destinationID = getDestinationObjectId(request);          
        // Each checked failure of the move is rethrown as an ApplicationException: a
        // ConfigException as CONFIG_ERROR, a CMSException as CMS_ERROR, and a RemoteException with
        // message 8 plus the cause.
        try
        {
            ManagedObjectLogic.moveSelectedManagedObjects(sourceRefs, destinationID);
        }
        catch (ConfigException ce)
        {
        	throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR, this, ce);
        }
        catch (CMSException cmse) 
        {
        	throw ApplicationException.getOne(ASErrorCode.CMS_ERROR, this, cmse);
        }
        catch (RemoteException re)
        {
        	MsgObject mo = ServiceProviderMOStrutsActionMsg.getMsgObject("8");
        	throw ApplicationException.getOne(this, mo, re);
        }
        // Reached only when the move returns normally; the page is flagged to reload before
        // control goes back through the indirect forward.
        setReload(request, true);
        return getIndirectActionForward(request);
    }
}
