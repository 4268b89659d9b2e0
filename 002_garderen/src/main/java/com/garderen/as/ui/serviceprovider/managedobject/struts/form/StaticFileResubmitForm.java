package com.garderen.as.ui.serviceprovider.managedobject.struts.form;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.util.Transferable;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPCommonStrutsActionMsg;
import com.garderen.as.ui.serviceprovider.managedobject.ServiceProviderManagedObjectMsg;
import com.garderen.as.ui.serviceprovider.managedobject.struts.action.ServiceProviderMOStrutsActionMsg;
import com.garderen.util.MsgObject;

import java.io.Serializable;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * FormBean representing a multi-part file selection form in the application.
 * The refferer field is used to relay the referring page that initiated this request
 * to this page so that it knows where to return to after the file (ContentItem) has been saved.
 * After a successful submittal, the referrer should be forwarded on to the Project pane,
 * as is the case for all other content types.
 */
public class StaticFileResubmitForm extends StaticFileSubmitForm implements Serializable, Transferable
{
    protected String _saveVersion = null;
    protected String _fileId = null;

    public String getSaveVersion()
    {
        return _saveVersion;
    }

    public void setSaveVersion(String saveVersion)
    {
        _saveVersion = saveVersion;
    }

    public String getFileId()
    {
        return _fileId;
    }

    public void setFileId(String fileId)
    {
        _fileId = fileId;
    }

   /**
    * Validates the resubmitted form data.
    */
    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) 
    {
        ActionErrors errors = new ActionErrors();
        // Unlike the submit form, this checks no duplicate project or placement path. It checks
        // instead that the upload keeps the stored file's name. All checks run and their errors
        // accumulate.
        String currentFileName = "";

        if (_placementPath == null || _placementPath.trim().equals("")) 
        {
            MsgObject msg = ServiceProviderMOStrutsActionMsg.getMsgObject("1");
            errors.add(ApplicationException.class.getName(), new VgnActionError(msg));
        }
        
        if (_targetProject == null || _targetProject.trim().equals("")) 
        {
            MsgObject msg = SPCommonStrutsActionMsg.getMsgObject("1");
            errors.add(ApplicationException.class.getName(), new VgnActionError(msg));
        }
        
         // need to verify that the filename is the same as the one on the jsp screen
        try
        {
            // Loads the stored file named by _fileId. A load failure is reported as message 50
            // rather than thrown.
            StaticFileBean staticFile = new StaticFileBean(_fileId);
            currentFileName = staticFile.getName(); 
            
            // Only the uploaded name is trimmed. A blank uploaded name against a non-blank stored
            // name adds both this mismatch error and the blank-name error below.
            if(_staticFile != null && !_staticFile.getFileName().trim().equals(currentFileName))
            {
                //Name mismatched
                MsgObject msg = ServiceProviderManagedObjectMsg.getMsgObject("79");
                errors.add(ApplicationException.class.getName(), new VgnActionError(msg));
            }
        }
        catch(ApplicationException ae)
        {
            //Cannot load the current file
            MsgObject msg = ServiceProviderManagedObjectMsg.getMsgObject("50");
            errors.add(ApplicationException.class.getName(), new VgnActionError(msg));
        }
        
        if (_staticFile == null) 
        {
            MsgObject msg = ServiceProviderMOStrutsActionMsg.getMsgObject("2");
            errors.add(ApplicationException.class.getName(), new VgnActionError(msg));
        } 
        else
        {
            if (_staticFile.getFileName().trim().equals("")) 
            {
                MsgObject msg = ServiceProviderMOStrutsActionMsg.getMsgObject("2");
                errors.add(ApplicationException.class.getName(), new VgnActionError(msg));
            }
            else if (_staticFile.getFileName().trim().equals("")) 
            {
            } // end else if name exists
        } // end else
        return errors;
    }

    /**
     * Resets bean properties to their default state, as needed.
     * This method is called before the properties are populated. 
     * @param mapping The mapping used to select this instance.
     * @param request The servlet request we are processing.
     */
    public void reset(ActionMapping mapping, HttpServletRequest request) 
    {
        _targetProject     = null;
        _staticFile        = null;
        _referrer          = null;
        _placementPath     = null;
        _saveVersion       = null;
        _fileId            = null;
    }

}
