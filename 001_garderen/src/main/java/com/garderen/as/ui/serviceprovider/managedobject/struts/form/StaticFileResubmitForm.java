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
 * <p>Static File Node Creation Form</p>
 *
 */
public class StaticFileResubmitForm extends StaticFileSubmitForm implements Serializable, Transferable {

	//###########################################################################
	// Property Members
	//###########################################################################

	protected String _saveVersion = null;
	/**
	 * ID of the existing static file being replaced; validate compares the uploaded name against
	 * that file's name.
	 */
	protected String _fileId = null;


	public String getSaveVersion() {
	    return _saveVersion;
	}

	public void setSaveVersion(String saveVersion) {
		this._saveVersion = saveVersion;
	}

	public String getFileId() {
	    return _fileId;
	}

	public void setFileId(String fileId) {
		this._fileId = fileId;
	}

	/**
	 * Validate the properties that have been set from this HTTP reques to see if they are valid
	 * via business logic.  Specifically, check if
	 * <ul>
	 * <li> placement path not given
	 * <li> containing project not chosen
	 * <li> file name differs from the name of the existing file
	 * <li> static file is null
	 * <li> file name is empty string
	 * <li> file size is 0
	 * </ul>
	 *
	 */
    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
        // Every check below runs, and the errors accumulate in one collection.
        ActionErrors errors = new ActionErrors();

        // validate required (not null or empty string)
        if (this._placementPath == null || this._placementPath.trim().equals("")) {
            MsgObject msg = ServiceProviderMOStrutsActionMsg.getMsgObject("1");
            errors.add(com.garderen.as.client.exception.ApplicationException.class.getName(),  new VgnActionError(msg));
        }

        // validate required (not null or empty string)
        if (this._targetProject == null || this._targetProject.trim().equals("")) {
            MsgObject msg = SPCommonStrutsActionMsg.getMsgObject("1");
            errors.add(com.garderen.as.client.exception.ApplicationException.class.getName(),  new VgnActionError(msg));
        }
        // validate if resubmitted file is the same as the file that's being resubmitted
        String currentFileName = "";
        try {
	        // If the existing file cannot be loaded by _fileId, the result is message "50" and the
	        // name comparison is skipped.
	        StaticFileBean staticFile = new StaticFileBean(this._fileId);
            currentFileName = staticFile.getName();
	        // The uploaded name is trimmed, but the stored name is not. The match is exact and
	        // case-sensitive, so "A.gif" against "a.gif" fails.
	        if (this._staticFile != null && !this._staticFile.getFileName().trim().equals(currentFileName)) {
	            MsgObject msg = ServiceProviderManagedObjectMsg.getMsgObject("79");
	            errors.add(com.garderen.as.client.exception.ApplicationException.class.getName(),  new VgnActionError(msg));
	        }
        } catch (ApplicationException ae) {
            MsgObject msg = ServiceProviderManagedObjectMsg.getMsgObject("50");
            errors.add(com.garderen.as.client.exception.ApplicationException.class.getName(),  new VgnActionError(msg));
        }

        // make sure we got the file and that it has a name and is not empty
        if (this._staticFile == null) {
            // Here a missing file and a blank name both give message "2". Unlike the plain submit
            // form, no duplicate-path lookups are made.
            MsgObject msg = ServiceProviderMOStrutsActionMsg.getMsgObject("2");
            errors.add(com.garderen.as.client.exception.ApplicationException.class.getName(),  new VgnActionError(msg));
        } else if (this._staticFile.getFileName().trim().equals("")) {
            MsgObject msg = ServiceProviderMOStrutsActionMsg.getMsgObject("2");
            errors.add(com.garderen.as.client.exception.ApplicationException.class.getName(),  new VgnActionError(msg));
        } else if (this._staticFile.getFileSize() == 0) {
            MsgObject msg = ServiceProviderManagedObjectMsg.getMsgObject("43");
            errors.add(com.garderen.as.client.exception.ApplicationException.class.getName(),  new VgnActionError(msg));
        } else if (this._staticFile.getFileName().trim().equals("")) {
        }
        return errors;
     }

    /**
     * Fields are set to null, not to "" as the constructor sets them, so getters can return null
     * after a reset.
     */
    public void reset(ActionMapping mapping, HttpServletRequest request) {
        _targetProject = null;
        _staticFile = null;
        _referrer = null;
        _placementPath = null;

        _saveVersion = null;
        _fileId = null;
	}
}
