package com.garderen.as.ui.serviceprovider.task.struts.actions;

import com.garderen.as.client.common.ref.StaticFileRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentManagementOps;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.common.util.ObjectIdUtil;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.common.WindowControlBean;
import com.garderen.as.ui.serviceprovider.common.ServiceProviderCommonMsg;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFIndirectAction;
import com.garderen.as.ui.serviceprovider.task.struts.form.TaskEditorPayloadFileSubmitForm;
import com.garderen.as.ui.serviceprovider.task.struts.logic.PayloadLogic;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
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

/**
 * Action class whose form gathers a file and replaces its contents. The
 * file gathered is uploaded from a form file.
 * 
 */
public class TaskEditorPayloadFileSubmitAction extends SPFIndirectAction {
    private static final ContextLogger log = LoggingManager.getContextLogger(TaskEditorPayloadFileSubmitAction.class);

    /**
     * The specific perform method associated with this class.
     * 
     * @param mapping The ActionMapping used to select this instance.
     * @param form The ActionForm bean for this request (if any).
     * @param request The HTTP request we are processing.
     * @param response The HTTP response we are creating.
     * @param errors ActionErrors found during execution.
     */
    @Override
    public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response, ActionErrors errors) throws ApplicationException, ValidationException,
            AuthorizationException, IOException, ServletException {
        if (log.isDebugEnabled()) {
            log.debug("Entering doPerform");
        }

        // The form must be a TaskEditorPayloadFileSubmitForm. Validation runs here, so any errors
        // are merged into the caller's errors and the method returns before the repository is
        // touched.
        TaskEditorPayloadFileSubmitForm fileForm = (TaskEditorPayloadFileSubmitForm) form;
        // validate
        ActionErrors validationErrors = form.validate(mapping, request);
        if (!validationErrors.empty()) {
            combineErrors(validationErrors, errors);
            if (log.isDebugEnabled()) {
                log.debug("Exiting doPerform due to validation errors");
            }
            return;
        }

        String targetProject = fileForm.getTargetProject();
        FormFile file = fileForm.getStaticFile();
        String placementPath = fileForm.getPlacementPath();
        String submittedFileId = null;

        // A non-empty fileId selects replace mode. A null or empty id falls through to the create
        // branch below.
        String fileId = fileForm.getFileId();

        // this indicates that we're doing a 'replace'
        if ((fileId != null) && (!fileId.equals(""))) {

            String saveVersion = fileForm.getSaveVersion();
            ObjectId objId = new ObjectId(fileId);
            boolean isStaticFile = false;
            try {
                // A repository failure while checking the id's type is rethrown as an
                // ApplicationException.
                isStaticFile = ObjectIdUtil.isStaticFile(objId);
            } catch (CMSException cmse) {
                throw ApplicationException.getOne(this, cmse);
            }
            StaticFile sf = null;
            if (isStaticFile) {
                StaticFileRef staticFileRef = new StaticFileRef(objId);
                sf = (StaticFile) staticFileRef.retrieveManagedObject();

                // save version only if necessary
                if ((saveVersion != null) && (saveVersion.equals("Yes"))) {
                    // The version is created before the contents are overwritten, so it holds the
                    // previous contents. Only the exact, case-sensitive value "Yes" does this;
                    // null or any other value skips versioning.
                    MsgObject msgObj = ServiceProviderCommonMsg.getMsgObject("69");
                    ContentManagementOps.createVersion(sf.getContentManagementId(), msgObj.localize());
                }

                /* Set the contents of the file to that received from the form */
                sf.setFileContents(file.getInputStream());
                // The existing object keeps its id, so the id comes from the ref.
                submittedFileId = staticFileRef.getId();
                sf.commit();
            }
            // not a StaticFile, so create a new one
            else {
                // The id does not name a static file, so a new one is created instead. Unlike the
                // create branch, the paths are not normalized here. For example, placementPath
                // "/docs" and file "a.txt" give "/docs/a.txt".
                sf = new StaticFile();

                sf.setLogicalPath(targetProject);
                sf.setPlacementPath(placementPath + "/" + file.getFileName());
                sf.setName(file.getFileName());
                sf.setFileContents(file.getInputStream());
                sf.commit();
                // The id of the new file is read after commit.
                submittedFileId = sf.getContentManagementId().getId();
            }
        }
        // this indicates that we're creating a sf
        else {
            try {
                // Both paths are normalized before the lookup, so the project path built below
                // matches the stored one.
                placementPath = Path.normalize(placementPath);
                targetProject = Path.normalize(targetProject);
                CMS cms = null;
                cms = ConfigUtil.getCMS();
                // An existing file with the uploaded name in the target project gets its contents
                // replaced rather than a second file being created.
                ObjectId objId = cms.findObjectIdByProjectPath(targetProject + "/" + file.getFileName());
                StaticFile sf = null;

                // staticFile exists in the project, so replace its contents
                if ((objId != null) && (ObjectIdUtil.isStaticFile(objId.toString()))) {
                    StaticFileRef staticFileRef = new StaticFileRef(objId);
                    sf = (StaticFile) staticFileRef.retrieveManagedObject();

                    // set the contents of the file to that received from the
                    // form
                    sf.setFileContents(file.getInputStream());
                    submittedFileId = staticFileRef.getId();
                    sf.commit();
                }
                // staticFile does not exist in the project, so create it
                else {
                    sf = new StaticFile();

                    sf.setLogicalPath(targetProject);
                    sf.setPlacementPath(placementPath + "/" + file.getFileName());
                    sf.setName(file.getFileName());
                    sf.setFileContents(file.getInputStream());
                    sf.commit();
                    submittedFileId = sf.getContentManagementId().getId();
                }
            } catch (ConfigException ce) {
                throw ApplicationException.getOne(this, ce);
            } catch (CMSException cmse) {
                throw ApplicationException.getOne(this, cmse);
            }
            // The properties refresh is requested only in create mode.
            WindowControlBean.createPropertiesBean(request, false, "refresh");
        }

        // apply the staticfile to the payload draft
        try {
            // Every branch above sets submittedFileId, so it is never null here. The file is then
            // added to the payload.
            PayloadLogic.addContent(new ObjectId(fileForm.getPayloadId()), new ObjectId[] { new ObjectId(
                        submittedFileId) });
        } catch (ConfigException ce) {
            throw ApplicationException.getOne(this, ce);
        } catch (CMSException cmse) {
            throw ApplicationException.getOne(this, cmse);
        }
        if (log.isDebugEnabled()) {
            log.debug("Exiting doPerform");
        }
    }

    @Override
    public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) {
        return getIndirectActionForward();
    }
}
