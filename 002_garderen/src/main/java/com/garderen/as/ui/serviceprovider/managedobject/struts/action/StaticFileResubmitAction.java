/*
 * Stores an uploaded file either as new contents for an existing static file or as a new static
 * file, then commits it. The form's fileId decides the case. If it identifies a static file, that
 * file is retrieved, optionally versioned and given the uploaded stream. Otherwise a new file is
 * built in the target project under the placement path. After the commit, setReload is called with
 * false and control goes to the indirect forward.
 */
package com.garderen.as.ui.serviceprovider.managedobject.struts.action;

import com.garderen.as.client.common.ref.StaticFileRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentManagementOps;
import com.garderen.as.client.javabean.StaticFile;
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

public final class StaticFileResubmitAction extends SPFIndirectAction {

  public void doPerform(
    ActionMapping mapping, 
    ActionForm form, 
    HttpServletRequest request,
    HttpServletResponse response, 
    ActionErrors errors)
    throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException {

    StaticFileResubmitForm fileForm = (StaticFileResubmitForm) form;

    // Get Property Values out of the PropertyForm
    String targetProject = fileForm.getTargetProject();
    FormFile file        = fileForm.getStaticFile();
    String placementPath = fileForm.getPlacementPath();
    String saveVersion   = fileForm.getSaveVersion();

    String fileId        = fileForm.getFileId();

    ObjectId objId = new ObjectId(fileId);
    boolean isStaticFile = false; 
    try {
        // A CMSException from the id check is rethrown as an ApplicationException before anything
        // is retrieved or committed.
        isStaticFile = ObjectIdUtil.isStaticFile(objId);
    }
    catch(CMSException ex) {
        throw ApplicationException.getOne(this, ex);
    }
    StaticFile sf = null;
    if (isStaticFile) {
        // retrieve the static file
        StaticFileRef staticFileRef = new StaticFileRef(objId);
        sf = (StaticFile) staticFileRef.retrieveManagedObject();
        
        // create Version?
        if (saveVersion != null && saveVersion.equals("Yes")) {
            // save current version
            MsgObject msgObj = ServiceProviderCommonMsg.getMsgObject("69");
            // Only the exact, case-sensitive value "Yes" saves a version. It is created before the
            // contents are replaced, with a localized comment taken from the common message
            // catalog.
            ContentManagementOps.createVersion(sf.getContentManagementId(), msgObj.localize());
        }
        
        //    resubmit
        sf.setFileContents(file.getInputStream());
    } else {
        sf = new StaticFile();
        sf.setLogicalPath (targetProject);
        // The uploaded file's name is appended to the placement path, so "docs" and "a.txt" give
        // "docs/a.txt"; the same name becomes the object's name.
        sf.setPlacementPath(placementPath + "/" + file.getFileName());
        sf.setName(file.getFileName());
        sf.setFileContents(file.getInputStream());
    }
    
    // Both branches reach this single commit, which saves either the replaced contents or the
    // newly built file.
    sf.commit();
    setReload(request, false);   
  }

  public ActionForward getActionForward(ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response) {

    // Control always goes to the forward supplied by the indirect-action base class.
    return getIndirectActionForward();
  }
}
