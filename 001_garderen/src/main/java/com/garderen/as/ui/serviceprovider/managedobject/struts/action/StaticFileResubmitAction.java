/*
 * Saves an uploaded file from StaticFileResubmitForm into the content repository.
 * ObjectIdUtil.isStaticFile checks the form's fileId. If it names an existing static file, that
 * file's contents are replaced from the upload, optionally after a version is created. Otherwise a
 * new static file is created from the upload under the form's placement path and target project.
 * The response then goes through the indirect forward with reload set to false.
 */
package com.garderen.as.ui.serviceprovider.managedobject.struts.action;

import com.garderen.as.client.common.ref.StaticFileRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentManagementOps;
import com.garderen.as.common.util.ObjectIdUtil;
import com.garderen.as.ui.serviceprovider.common.ServiceProviderCommonMsg;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFIndirectAction;
import com.garderen.as.ui.serviceprovider.managedobject.struts.form.StaticFileResubmitForm;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.MsgObject;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;

/**
*  Resubmits the uploaded contents of an existing static file, or creates a new static file from the upload.
*/
public final class StaticFileResubmitAction extends SPFIndirectAction
{
    /* (non-Javadoc)
     * @see com.garderen.as.ui.serviceprovider.common.struts.action.SPFIndirectAction#doPerform(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse, org.apache.struts.action.ActionErrors)
     */
    public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors)
        throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException
    {
        StaticFileResubmitForm fileForm = (StaticFileResubmitForm)form;
        String targetProject = fileForm.getTargetProject();
        FormFile file = fileForm.getStaticFile();
        String placementPath = fileForm.getPlacementPath();
        String saveVersion = fileForm.getSaveVersion();
        String fileId = fileForm.getFileId();
        // The create branch uses this ID only for the isStaticFile test; only the update branch
        // writes to it.
        ObjectId objId = new ObjectId(fileId);
        
        boolean isStaticFile = false;
        try
        {
            isStaticFile = ObjectIdUtil.isStaticFile(objId);
        }
        catch(CMSException ex)
        {
            // A CMS failure during the check stops the action before anything is written.
            throw ApplicationException.getOne(this, ex);
        }
        
        if(isStaticFile)
        {           
            StaticFileRef staticFileRef = new StaticFileRef(objId);
            // Only the exact string Yes creates a version; null, yes or any other value skips it.
            // The version is created on the managed object's content management ID, passing
            // localized message 69, before the contents are replaced.
            if (saveVersion != null && saveVersion.equals("Yes"))
            {
                MsgObject msgObj = ServiceProviderCommonMsg.getMsgObject("69");
                ContentManagementOps.createVersion(staticFileRef.retrieveManagedObject().getContentManagementId(), msgObj.localize());
            }
            
            ContentManagementOps.updateStaticFileContentsFromStream(staticFileRef, file.getInputStream());
        }
        else
        {
            // The new file is named after the uploaded file's name, not the form's fileId.
            ContentManagementOps.createStaticFile(placementPath, targetProject, file.getFileName(), file.getInputStream());
        }
        // The move actions set reload to true after their change, but this one passes false.
        setReload(request, false);
    }
    
    /* (non-Javadoc)
     * @see com.garderen.as.ui.serviceprovider.common.struts.action.SPFIndirectAction#getActionForward(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        // Returns the no-argument indirect forward, ignoring the mapping, form and request.
        return getIndirectActionForward();
    }

 }
