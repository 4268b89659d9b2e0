/*
 * Holds the fields of a static file upload request and validates them for Struts. The fields are
 * the target project, the uploaded file, the placement path, and three further strings that
 * validate does not read. validate reports a missing placement path or target project, then checks
 * the uploaded file. If the file is usable, it asks the CMS whether the project path or the
 * placement path already holds an object with the same file name. All problems go into one
 * ActionErrors, and lookup failures become message "106". The constructor sets text fields to
 * empty strings, while reset sets them to null; validate treats both as missing.
 */
package com.garderen.as.ui.serviceprovider.managedobject.struts.form;

import com.garderen.as.client.exception.ApplicationException;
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
 * <p>Static File Node Creation Form</p>
 *
 */
public class StaticFileSubmitForm extends ActionForm implements Serializable {

	//###########################################################################
	// Property Members
	//###########################################################################

	protected String _targetProject = null;
	/**
	 * The uploaded file; validate reads its name and size.
	 */
	protected FormFile _staticFile = null;
	protected String _referrer = null;
	protected String _placementPath = null;
	/**
	 * reset does not clear this field, so it keeps its value across reset calls.
	 */
	protected String _projectPath = null;
    protected String _formElementName = null;


	public void setProjectPath(String str) {
	    _projectPath = str;
	}

	public String getProjectPath() {
	    return _projectPath;
	}

	public void setTargetProject(String str) {
		this._targetProject = str;
	}

    public String getTargetProject() {
		return this._targetProject;
	}

	public void setStaticFile(FormFile str) {
		this._staticFile = str;
	}

    public FormFile getStaticFile() {
		return this._staticFile;
	}

	public void setReferrer(String str) {
		this._referrer = str;
	}

    public String getReferrer() {
		return this._referrer;
	}

	public String getPlacementPath() {
		return this._placementPath;
	}

    public void setPlacementPath(String value) {
        this._placementPath = value;
    }

    public String getFormElementName() {
		return this._formElementName;
    }

	public void setFormElementName(String str) {
		this._formElementName = str;
	}

	//###########################################################################
	// Standard Interface Methods
	//###########################################################################

	public StaticFileSubmitForm() {
		// Text fields start as empty strings rather than null; validate rejects both in the same
		// way.
		_targetProject = "";
		_staticFile = null;
		_referrer = "";
		_placementPath = "";
		_projectPath = "";
        _formElementName = "";
	}


	/**
	 * Validate the properties that have been set from this HTTP reques to see if they are valid
	 * via business logic.  Specifically, check if
	 * <ul>
	 * <li> static file is null
	 * <li> file name is empty string
	 * <li> file size is 0
	 * <li> containing project not chosen
	 * </ul>
	 *
	 */
    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
        // Errors accumulate, and no check returns early.
        ActionErrors errors = new ActionErrors();

        // validate required (not null or empty string)
        if (this._placementPath == null || this._placementPath.trim().equals("")) {
            // Trimmed before the comparison, so "  " counts as missing.
            MsgObject msg = ServiceProviderMOStrutsActionMsg.getMsgObject("1");
            errors.add(com.garderen.as.client.exception.ApplicationException.class.getName(),  new VgnActionError(msg));
        }

        // validate required (not null or empty string)
        if (this._targetProject == null || this._targetProject.trim().equals("")) {
            MsgObject msg = SPCommonStrutsActionMsg.getMsgObject("1");
            errors.add(com.garderen.as.client.exception.ApplicationException.class.getName(),  new VgnActionError(msg));
        }

        // make sure we got the file and that it has a name and is not empty
        if (this._staticFile == null) {
            // The file checks stop at the first problem: a missing file gives "6", a blank name
            // gives "2" and zero size gives "43". The duplicate lookups run only when the file
            // passes all three and both paths are set.
            MsgObject msg = ServiceProviderMOStrutsActionMsg.getMsgObject("6");
            errors.add(com.garderen.as.client.exception.ApplicationException.class.getName(),  new VgnActionError(msg));
        } else if (this._staticFile.getFileName().trim().equals("")) {
            MsgObject msg = ServiceProviderMOStrutsActionMsg.getMsgObject("2");
            errors.add(com.garderen.as.client.exception.ApplicationException.class.getName(),  new VgnActionError(msg));
        } else if (this._staticFile.getFileSize() == 0) {
            MsgObject msg = ServiceProviderManagedObjectMsg.getMsgObject("43");
            errors.add(com.garderen.as.client.exception.ApplicationException.class.getName(),  new VgnActionError(msg));
        } else if (this._targetProject != null && this._placementPath != null) {
            // check for existing file name or directory name in projectpath
            try {
                // Example: target project "/site " and file name " logo.gif" give
                // "/site/logo.gif".
                String fullTargetPath = this._targetProject.trim() + "/" + this._staticFile.getFileName().trim();
                CMS cms = ConfigUtil.getCMS();

                // Any object already at that path, whether file or directory, counts as a
                // duplicate.
                ObjectId duplicateProjectPathFileId = cms.findObjectIdByProjectPath(fullTargetPath);
                if (duplicateProjectPathFileId != null) {
                    Object[] args = {this._targetProject};
                    MsgObject msg = ServiceProviderManagedObjectMsg.getMsgObject("105", args);
                    errors.add(com.garderen.as.client.exception.ValidationException.class.getName(),  new VgnActionError(msg));
                }

                //check for existing placement in placementpath
                String fullPlacementPath = this._placementPath.trim() + "/" + this._staticFile.getFileName().trim();
                ObjectId duplicatePlacementPathFileId = cms.findObjectIdByPlacementPath(fullPlacementPath);
                if (duplicatePlacementPathFileId != null) {
                    // found existing placement so retreive its location and display
                    StaticFileBean staticFile = new StaticFileBean(duplicatePlacementPathFileId.toString());
                    // The location shown to the user is "/" plus localized message "56" in the
                    // request's locale, plus the clashing file's parent project path.
                    String existingProjectPath = "/" + ServiceProviderCommonMsg.getMsgObject("56").localize(request.getLocale()) + staticFile.getParentProjectPath();
                    // The full path appends the clashing file's own name, which equals the
                    // uploaded name only if the two match exactly.
                    String fullExistingProjectPath = existingProjectPath + "/" + staticFile.getName();
                    Object[] args = {existingProjectPath, fullExistingProjectPath};
                    MsgObject msg = ServiceProviderManagedObjectMsg.getMsgObject("107", args);
                    errors.add(com.garderen.as.client.exception.ValidationException.class.getName(),  new VgnActionError(msg));
                }
            } catch(ApplicationException ae) {
                // Each lookup failure adds message "106". If the first lookup throws, the
                // placement check is skipped.
                MsgObject msg = ServiceProviderManagedObjectMsg.getMsgObject("106");
                errors.add(com.garderen.as.client.exception.ApplicationException.class.getName(), new VgnActionError(msg));
            } catch(CMSException ae) {
                MsgObject msg = ServiceProviderManagedObjectMsg.getMsgObject("106");
                errors.add(com.garderen.as.client.exception.ApplicationException.class.getName(), new VgnActionError(msg));
            } catch(ConfigException ce) {
                MsgObject msg = ServiceProviderManagedObjectMsg.getMsgObject("106");
                errors.add(com.garderen.as.client.exception.ValidationException.class.getName(),  new VgnActionError(msg));
            } catch(RemoteException ce) {
                MsgObject msg = ServiceProviderManagedObjectMsg.getMsgObject("106");
                errors.add(com.garderen.as.client.exception.ValidationException.class.getName(),  new VgnActionError(msg));
            }
        }
        return errors;
     }


    /**
     * Clears the fields to null but leaves _projectPath as it was.
     */
    public void reset(ActionMapping mapping, HttpServletRequest request) {
        _targetProject = null;
        _staticFile = null;
        _referrer = null;
        _placementPath = null;
        _formElementName = null;
	}
}
