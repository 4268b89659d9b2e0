package com.garderen.as.ui.serviceprovider.task.struts.actions;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.common.util.CMSObjUtil;
import com.garderen.as.ui.serviceprovider.common.ServiceProviderCommonMsg;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFImmediateAction;
import com.garderen.as.ui.serviceprovider.managedobject.struts.form.StaticFileBean;
import com.garderen.as.ui.serviceprovider.task.ServiceProviderTaskMsg;
import com.garderen.as.ui.serviceprovider.task.struts.form.TaskEditorPayloadFileSubmitForm;
import com.garderen.as.ui.serviceprovider.task.struts.logic.TaskLogic;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.authz.client.AuthzException;
import com.garderen.cms.client.common.CMSException;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The TaskEditorLoadFileSubmitAction is used to load the submit
 * dialog for a static file Explict Payload Item.
 */
public class TaskEditorLoadFileSubmitAction extends SPFImmediateAction
{
	/**
	 * Logger shared by the entry and exit debug messages of doPerform.
	 */
	private static final ContextLogger log = LoggingManager
			.getContextLogger(TaskEditorLoadFileSubmitAction.class);

	/**
	 * Calls TaskLogic acceptTask, sets up submit form bean
	 */
	public void doPerform(
			ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response,
			ActionErrors errors)
			throws ApplicationException, ValidationException,
					AuthorizationException, IOException,
					ServletException
	{
		// Debug state is read once, so the entry and exit messages are either both logged or both
		// skipped.
		final boolean debug = log.isDebugEnabled();
		if (debug) log.debug("Entering doPerform");

		// The task is accepted before the form is touched, so a task the user cannot accept fails
		// the request with no form changes. Each checked failure becomes an ApplicationException
		// with message 96 and its own error code.
		try 
		{
			// user can only submit subscribed tasks
			String taskId = request.getParameter("VgnTaskEditorTaskIdKey");
			TaskLogic.acceptTask(taskId);
		} 
		catch (CMSException e) 
		{
			MsgObject msg = ServiceProviderTaskMsg.getMsgObject("96");
			throw ApplicationException.getOne(ASErrorCode.CMS_ERROR, this, msg, e);
		} 
		catch (ConfigException e) 
		{
			MsgObject msg = ServiceProviderTaskMsg.getMsgObject("96");
			throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR, this, msg, e);
		} 
		catch (AuthzException e) 
		{
			MsgObject msg = ServiceProviderTaskMsg.getMsgObject("96");
			throw ApplicationException.getOne(ASErrorCode.AUTHORIZATION_ERROR, this, msg, e);
		}

		String fileId = request.getParameter("VgnTaskPayloadAssetId");
		String payloadId = request.getParameter("VgnTaskPayloadId");

		// Only a missing payload id is rejected here; an empty string passes and is stored on the
		// form below.
		if (payloadId == null) {
			MsgObject msg = ServiceProviderTaskMsg.getMsgObject("109");
			throw ValidationException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR, null, msg);
		}

		if (form == null) {
			MsgObject msg = ServiceProviderTaskMsg.getMsgObject("105");
			throw ValidationException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR, this, msg);
		}	

		// The mapping must bind a TaskEditorPayloadFileSubmitForm, otherwise this cast throws
		// ClassCastException.
		TaskEditorPayloadFileSubmitForm submitForm = (TaskEditorPayloadFileSubmitForm)form;
		
		// There are two variations here on what is passed in.  This action is used to either
		// load the substage TaskEditorPayloadFileSubmitForm or to load the endstage form
		// These contain one different property - fileId.  
		// The initial case contains this fileId property, so the target project is set
		// automatically. The target project can then be changed by the end user.
		// In the end stage case fileId is not valid since this represents a number
		// of files and we should not assume that the same target directory will make
		// sense for all files.
		
		if ((fileId != null) && (fileId.length() > 0)) 
		{
			
			// Substage case: only a non-empty file id lands here. An empty id takes the end stage
			// branch like a missing one.
			submitForm.setFileId(fileId);
			
			//submit form target project
			
			StaticFileBean staticFile = new StaticFileBean(fileId);
			// Placement path and target project both come from the same file, as defaults the user
			// may change.
			String targetPath = staticFile.getParentProjectPath();
			submitForm.setPlacementPath(staticFile.getPlacementPath());
			submitForm.setTargetProject(targetPath);
		}
		else
		{
			// we will need to act differently in this case, so
			// for safety we should reset the fileId to blank
			submitForm.setFileId("");
			
			// End stage case: a project path already on the form wins, and the request path is
			// only a fallback.
			String targetId = null;
			String targetPath = submitForm.getProjectPath();
			
			// If the targetProject path and/or the placementPath have not been set
			// then they will show up blank, so we fill in the path from the
			// last entry of the request path
			String paths[] = URLAction.getPathFromRequest(request);

			// The fallback needs both an empty form path and at least one request path segment.
			// Otherwise targetPath stays as read from the form, possibly null or empty.
			if (((targetPath == null) || (targetPath.length() == 0)) && ((paths != null) && (paths.length > 0)))
			{
				// The last segment is taken as the object id. For segments [a, b, c] it is c.
				targetId = paths[paths.length - 1];
				targetPath = CMSObjUtil.strObjIDToPath(targetId);
				submitForm.setTargetProject(targetPath);
				String root = ServiceProviderCommonMsg.getMsgObject("56").localize(request.getLocale());
				// Target project holds the bare path, while project path is "/" + localized root +
				// that path. For root R and path P this gives "/RP".
				submitForm.setProjectPath("/"+root+targetPath);
			}
			// An existing placement path is kept. A null or empty one takes targetPath, which is
			// itself null or empty when neither the form nor the request supplied one.
			String currentPlacementPath = submitForm.getPlacementPath();
			if ((currentPlacementPath == null) || (currentPlacementPath.length() <= 0))
			{
				submitForm.setPlacementPath(targetPath);
			}
			
		}

		// Set on both branches, after the file or project fields.
		submitForm.setPayloadId(payloadId);
		
		if (debug) log.debug("Exiting doPerform");
	}
	
	/**
	 * Returns the ActionForward for returning from this Action.
	 * 
	 * @param mapping :
	 *            The ActionMapping used to select this instance
	 * @param form :
	 *            The ActionForm for this request
	 * @param request:
	 *            The current HttpServletRequest
	 * @param response:
	 *            The current HttpServletResponse
	 * @return Returns the action forward for this Action
	 */
	public ActionForward getActionForward(
			ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response)
	{
		// Always "success"; failures leave doPerform as exceptions, not as another forward.
		return mapping.findForward("success");
	}
}
