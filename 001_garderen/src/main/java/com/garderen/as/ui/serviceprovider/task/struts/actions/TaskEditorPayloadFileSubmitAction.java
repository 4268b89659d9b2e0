package com.garderen.as.ui.serviceprovider.task.struts.actions;

import com.garderen.as.client.common.ref.StaticFileRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentManagementOps;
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
import com.garderen.logging.Category;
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
 * 
 * Controller for submitting a static file to a Task Editor payload
 */
public class TaskEditorPayloadFileSubmitAction extends SPFIndirectAction 
{
		
    /** log category */
    private static final Category log = Category.getInstance( TaskEditorPayloadFileSubmitAction.class );
    
    /**
     * Stores the uploaded file as a static file and adds it to the payload.
     * 
     * @param mapping               The ActionMapping used to select this instance
     * @param form                  The ActionForm bean for this request (if any)
     * @param request               The HTTP request we are processing
     * @param response              The HTTP response we are creating
     * @param errors                Any errors that have occurred
     * 
     * @throws ApplicationException application error
     * @throws ValidationException validation error
     * @throws AuthorizationException security error
     * @throws ServletException servlet failure
     * @throws IOException IO failure
     */
	public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors) throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException
	{    
		if (log.isDebugEnabled()) log.debug("Entering doPerform");

        TaskEditorPayloadFileSubmitForm fileForm = (TaskEditorPayloadFileSubmitForm) form;
        
        //Validate the form
        ActionErrors validationErrors = form.validate(mapping, request);
        
        //validate format for form
        if(!validationErrors.empty()) {
        	// Form errors are merged into the caller's errors. Nothing is stored and nothing is
        	// added to the payload.
        	combineErrors(validationErrors,errors);
            if (log.isDebugEnabled()) log.debug("Exiting doPerform due to validation errors");
            return;
        }
        
                    
        String targetProject = fileForm.getTargetProject();

        FormFile file = fileForm.getStaticFile();
        
        String placementPath = fileForm.getPlacementPath();
        
        // Every branch below that does not throw sets this id, so the payload step at the end
        // always receives one.
        String submittedFileId = null;
        
		//check if file id exists
		String fileId = fileForm.getFileId();

		//if file exists in form, then populate it.
		if(fileId != null && fileId.length() > 0){

			// The save-version choice is used only when the id names an existing static file, and
			// only the exact string "Yes" creates a version.
			String saveVersion = fileForm.getSaveVersion();
			ObjectId objId = new ObjectId(fileId);
			
			//if we are dealing with an existing static file
			boolean isStaticFile = false;
			// A CMS failure while checking the id type is rethrown as an ApplicationException.
			try {
				isStaticFile = ObjectIdUtil.isStaticFile(objId);
			} catch (CMSException e) {
				throw ApplicationException.getOne(this, e);
			}
			if (isStaticFile) {

				// get staticFile Id
				StaticFileRef staticFileRef = new StaticFileRef(objId);
				// The version is created before the upload overwrites the contents, so the
				// previous contents are kept in that version. Message "69" is localized as the
				// version comment.
				if(saveVersion != null && saveVersion.equals("Yes")) {
					MsgObject msgObj = ServiceProviderCommonMsg.getMsgObject("69");
					ContentManagementOps.createVersion(staticFileRef.retrieveManagedObject().getContentManagementId(),msgObj.localize());
				}
				ContentManagementOps.updateStaticFileContentsFromStream(staticFileRef,file.getInputStream());
				submittedFileId = staticFileRef.getId();
			}
			
			//otherwise create a new static file with this content
			else
			{
				// If the id exists but is not a static file, nothing is updated. A new static file
				// is created from the upload under placementPath in targetProject, using the
				// uploaded file name.
				StaticFileRef newStaticFileRef = ContentManagementOps.createStaticFile(placementPath, targetProject, file.getFileName(), file.getInputStream());
				submittedFileId = newStaticFileRef.getId();
			}
			
		}

		//perform this logic if no file exists to be managed
		else{
			 
			 try { 
				 // Both paths are normalized before the lookup. The lookup path is the project, a
				 // slash and the uploaded name, so "/Proj" and "a.gif" give "/Proj/a.gif".
				 placementPath = Path.normalize(placementPath);
				 targetProject = Path.normalize(targetProject);
				 
				CMS cms = null;
				cms = ConfigUtil.getCMS();
				// This is null when nothing exists at that path. If an object exists there but is
				// not a static file, a new file is created instead.
				ObjectId objId = cms.findObjectIdByProjectPath(targetProject + "/" + file.getFileName());

				//update the static file already at this path, otherwise create a new one
				if(objId != null && ObjectIdUtil.isStaticFile(objId.toString())){
					// get staticFile
					StaticFileRef  staticFileRef = new StaticFileRef(objId);
					ContentManagementOps.updateStaticFileContentsFromStream(staticFileRef, file.getInputStream());
					submittedFileId = staticFileRef.getId();
				}
				else{
					StaticFileRef newFile = ContentManagementOps.createStaticFile(placementPath, targetProject, file.getFileName(),file.getInputStream());
					submittedFileId = newFile.getId();
				}    
			 }
			 catch(ConfigException ce){
				throw ApplicationException.getOne(this, ce); 
			 }catch(CMSException cmse){
				throw ApplicationException.getOne(this, cmse); 
			 }
			 // Only the path-based branch requests a properties-window refresh.
			 WindowControlBean.createPropertiesBean(request,false,"refresh");
		}
		
		// The file is added to the payload only after it has been stored. If this step fails, the
		// stored file stays in place but is not in the payload.
		try	{
			PayloadLogic.addContent(new ObjectId(fileForm.getPayloadId()),
					new ObjectId[] { new ObjectId(submittedFileId) });
		}
		catch(ConfigException ce){
			throw ApplicationException.getOne(this, ce); 
		}catch(CMSException cmse){
			throw ApplicationException.getOne(this, cmse); 
		}

        if (log.isDebugEnabled()) log.debug("Exiting doPerform");
        
    }
    
    
	
	/**
	 * Retrieves the Struts action forward for this request.
	 * 
     * @param mapping               The ActionMapping used to select this instance
     * @param form                  The ActionForm bean for this request (if any)
     * @param request               The HTTP request we are processing
     * @param response              The HTTP response we are creating
	 */
	public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		// The indirect forward is always returned, whatever doPerform did.
		return getIndirectActionForward();
	}

}
