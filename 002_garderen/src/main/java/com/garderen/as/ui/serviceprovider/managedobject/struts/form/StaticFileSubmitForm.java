package com.garderen.as.ui.serviceprovider.managedobject.struts.form;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.serviceprovider.common.ServiceProviderCommonMsg;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPCommonStrutsActionMsg;
import com.garderen.as.ui.serviceprovider.managedobject.ServiceProviderManagedObjectMsg;
import com.garderen.as.ui.serviceprovider.managedobject.struts.action.ServiceProviderMOStrutsActionMsg;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.MsgObject;

import java.io.Serializable;
import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;

/**
 * FormBean representing a multi-part file selection form in the application.
 * The referrer field is used to relay the referring page that initiated this
 * request to this page so that it knows where to return to after the file 
 * (ContentItem) has been saved.
 * After a successful submittal, the referrer should be forwarded on to the 
 * Project pane, as is the case for all other content types.
 */
public class StaticFileSubmitForm extends ActionForm implements Serializable 
{
    protected String   _targetProject   = null;
    protected FormFile _staticFile      = null;
    protected String   _referrer        = null;
    protected String   _placementPath   = null;
    protected String   _projectPath     = null;
    protected String   _formElementName = null;

    /**
     * Constructor of this action form. Initializes all form fields to blank, except
     * for the FormFile, which should be null.
     */
    public StaticFileSubmitForm() 
    {
        _targetProject   = "";
        _staticFile      = null;
        _referrer        = "";
        _placementPath   = "";
        _projectPath     = "";
        _formElementName = "";
    }
    
    /**
     * Setter for the project path; default placement path
     */
    public void setProjectPath(String projectPath) 
    {
        _projectPath = projectPath;
    }

    /**
     * Getter for the project path; default placement path
     */
    public String getProjectPath() 
    {
        return _projectPath;
    }

    /**
     * Setter for the target project.
     */
    public void setTargetProject(String targetProject) 
    {
        _targetProject = targetProject;
    }

    /**
     * Getter for the target project.
     */
    public String getTargetProject() 
    {
        return _targetProject;
    }

    /**
     * FormFile (in memory containing the relevant file to be uploaded)
     */
    public void setStaticFile(FormFile staticFile) 
    {
        _staticFile = staticFile;
    }

    /**
     * FormFile (in memory) which contains the relevant file for this request.
     */
    public FormFile getStaticFile() 
    {
        return _staticFile;
    }

    /**
     * The referring location we should return to after a successful 
     * save operation.
     */
    public void setReferrer(String referrer) 
    {
        _referrer = referrer;
    }

    /**
     * Getter method for the referring location.
     */
    public String getReferrer() 
    {
        return _referrer;
    }
 
    /**
     * Getter for placement path. This allows us to define in the UI
     * where the file must go in the tree representing the virtual hierarchy.
     */
    public String getPlacementPath() 
    {
        return _placementPath;
    }

    /**
     * Setter for placement path. This allows us to define in the UI
     * where the file must go in the tree representing the virtual hierarchy.
     */
    public void setPlacementPath(String value) 
    {
        _placementPath = value;
    }
    
    public String getFormElementName() 
    {
        return _formElementName;
    }

    public void setFormElementName(String formElementName) 
    {
        _formElementName = formElementName;
    }

    /**
     * Validates the submitted form data.
     */
    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) 
    {
        ActionErrors errors = new ActionErrors();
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
        if (_staticFile == null) 
        {
            MsgObject msg = ServiceProviderMOStrutsActionMsg.getMsgObject("6");
            errors.add(ApplicationException.class.getName(), new VgnActionError(msg));
        } 
        else 
        {
            if (_staticFile.getFileName().trim().equals("")) 
            {
                MsgObject msg = ServiceProviderMOStrutsActionMsg.getMsgObject("2");
                errors.add(ApplicationException.class.getName(), new VgnActionError(msg));
            } 
            else if (_targetProject != null && _placementPath != null)
            {
                try 
                {
                    // Both parts are trimmed before joining. Target " /proj " and file " a.txt "
                    // give "/proj/a.txt".
                    String fullTargetPath = _targetProject.trim() + "/"  
                        + _staticFile.getFileName().trim();
                    CMS cms = ConfigUtil.getCMS();
                    ObjectId duplicateProjectPathFileId =
                        cms.findObjectIdByProjectPath(fullTargetPath);
                    // A file already at the same project path yields message 105 with the target
                    // project as its argument.
                    if (duplicateProjectPathFileId != null) 
                    {
                        Object[] args = { _targetProject };
                        MsgObject msg =
                            ServiceProviderManagedObjectMsg.getMsgObject("105", args);
                        errors.add(ValidationException.class.getName(), new VgnActionError(msg));
                    }
                    String fullPlacementPath = _placementPath.trim() + "/"
                        + _staticFile.getFileName().trim();
                    ObjectId duplicatePlacementPathFileId =
                        cms.findObjectIdByPlacementPath(fullPlacementPath);
                    // A file at the same placement path yields message 107. Its arguments name
                    // where the existing file lives in the project tree.
                    if (duplicatePlacementPathFileId != null) 
                    {
                        StaticFileBean staticFile =
                            new StaticFileBean(
                            duplicatePlacementPathFileId.toString());
                        // Built as "/" plus localized message 56 for the request locale plus the
                        // existing file's parent project path. If that text were Root and the
                        // parent path /Site, this gives /Root/Site, and the full path below
                        // /Root/Site/a.txt.
                        String existingProjectPath =
                            "/"
                            + ServiceProviderCommonMsg.getMsgObject("56").localize(
                                request.getLocale())
                            + staticFile.getParentProjectPath();
                        String fullExistingProjectPath =
                            existingProjectPath + "/" + staticFile.getName();

                        Object[] args =
                            { existingProjectPath, fullExistingProjectPath };
                        MsgObject msg =
                            ServiceProviderManagedObjectMsg.getMsgObject("107", args);
                        errors.add(ValidationException.class.getName(), new VgnActionError(msg));
                    }
                } 
                catch (ApplicationException ae) 
                {
                    MsgObject msg = ServiceProviderManagedObjectMsg.getMsgObject("106");
                    errors.add(ApplicationException.class.getName(), new VgnActionError(msg));
                } 
                catch (CMSException ae) 
                {
                    MsgObject msg = ServiceProviderManagedObjectMsg.getMsgObject("106");
                    errors.add(ApplicationException.class.getName(), new VgnActionError(msg));
                } 
                catch (ConfigException ce) 
                {
                    MsgObject msg = ServiceProviderManagedObjectMsg.getMsgObject("106");
                    errors.add(ValidationException.class.getName(), new VgnActionError(msg));
                } 
                catch (RemoteException ce) 
                {
                    MsgObject msg = ServiceProviderManagedObjectMsg.getMsgObject("106");
                    errors.add(ValidationException.class.getName(), new VgnActionError(msg));
                }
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
        _targetProject = null;
        _staticFile = null;
        _referrer = null;
        _placementPath = null;
        _formElementName = null;
    }
}
