/*
 * Takes an uploaded file from the submit form and looks for an existing object at the target
 * project path followed by the uploaded file name. If that object is a static file, its contents
 * are overwritten from the upload stream; otherwise a new static file is created under the
 * placement path. The resulting ID is stored in the session under a key built from the form
 * element name. Config and CMS failures are rethrown as ApplicationException. The page is then
 * refreshed through the window control bean when a session exists, and fully reloaded when none
 * does.
 */
package com.garderen.as.ui.serviceprovider.managedobject.struts.action;

import com.garderen.as.client.common.ref.StaticFileRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentManagementOps;
import com.garderen.as.common.util.ObjectIdUtil;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.common.WindowControlBean;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.common.widgets.FileTransformingWidget;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFIndirectAction;
import com.garderen.as.ui.serviceprovider.managedobject.struts.form.StaticFileSubmitForm;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.Path;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;

/***
 * Action class that creates a new content management static file asset. If a
 * static file with the same name already exists in the target project, its
 * contents are overwritten instead of adding a new one.
 */
public final class StaticFileSubmitAction extends SPFIndirectAction
{

    /***
     * Creates a new static file (or updates the existing one) using the static
     * file file name from the submit form. Upon success, places the static
     * file's object ID in the session.
     */
    public void doPerform(final ActionMapping mapping, final ActionForm form, final HttpServletRequest request,
        final HttpServletResponse response, final ActionErrors errors) throws ApplicationException,
        ValidationException, AuthorizationException, IOException, ServletException
    {
        final StaticFileSubmitForm fileForm = (StaticFileSubmitForm) form;
        String targetProject = fileForm.getTargetProject();
        final FormFile file = fileForm.getStaticFile();
        String placementPath = fileForm.getPlacementPath();
        String submittedFileId = null;
        final String formElementName = fileForm.getFormElementName();
        // The session is set up before it is fetched, but vgnSession may still be null; both later
        // uses check for that.
        VgnSessionMgr.setupActiveSession(request);
        final VgnSession vgnSession = VgnSessionMgr.getSession(request, false);

        try
        {
            // Both paths are normalized before the lookup path is composed; for example, project
            // "/A" and file "x.css" give "/A/x.css".
            placementPath = Path.normalize(placementPath);
            targetProject = Path.normalize(targetProject);

            CMS cms = null;
            cms = ConfigUtil.getCMS();
            final ObjectId objId = cms.findObjectIdByProjectPath(targetProject + "/" + file.getFileName());
            // An object found at that path that is not a static file is not overwritten; control
            // falls through to creating a new static file instead.
            if (objId != null && ObjectIdUtil.isStaticFile(objId.toString()))
            {
                final StaticFileRef staticFileRef = new StaticFileRef(objId);
                ContentManagementOps.updateStaticFileContentsFromStream(staticFileRef, file.getInputStream());
                submittedFileId = staticFileRef.getId();
            } else
            {
                final StaticFileRef newFile =
                    ContentManagementOps.createStaticFile(placementPath, targetProject, file.getFileName(), file
                        .getInputStream());
                submittedFileId = newFile.getId();
            }
            // The ID is stored only when the form names a non-empty element, so uploads without
            // one leave the session unchanged.
            if (vgnSession != null && formElementName != null && formElementName.length() > 0)
            {
                vgnSession.setAttribute(FileTransformingWidget.getUploadSessionKey(formElementName), submittedFileId);
            }

        } catch (final ConfigException ce)
        {
            throw ApplicationException.getOne(this, ce);
        } catch (final CMSException cmse)
        {
            throw ApplicationException.getOne(this, cmse);
        }

        //
        // Refresh current page
        //
        if (vgnSession != null)
        {
            // With a session, the page is not reloaded; instead the window's properties are marked
            // dirty with a "refresh" command. Without a session, a full reload is requested.
            setReload(request, false);
            final WindowControlBean wcBean = WindowControlBean.getBean(request);
            wcBean.setPropertiesCommand("refresh");
            wcBean.setPropertiesDirty(true);
        } else
        {
            setReload(request, true);
        }
        return;
    }

    public ActionForward getActionForward(final ActionMapping mapping, final ActionForm form,
        final HttpServletRequest request, final HttpServletResponse response)
    {
        // The indirect forward is returned regardless of whether the file was created or updated.
        return getIndirectActionForward();
    }

}
