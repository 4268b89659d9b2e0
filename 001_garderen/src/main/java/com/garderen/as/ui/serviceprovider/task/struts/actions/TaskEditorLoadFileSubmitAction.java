/*
 * Accepts the task named by the request and prepares the payload file submit form for either an
 * existing asset or a new upload. doPerform accepts the task first and turns CMS, configuration
 * and authorization failures into an ApplicationException. It then requires a payload id and a
 * form. Next it fills the file id, placement path and target project, either from the existing
 * asset or from the form and the request path. getActionForward then always sends the request to
 * the "success" forward.
 */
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
import com.garderen.logging.Category;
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
 * This class extends SPFImmediateAction, accepts the task and fills the
 * payload file submit form.
 */
public class TaskEditorLoadFileSubmitAction extends SPFImmediateAction
{
   private static final Category log = Category.getInstance(TaskEditorLoadFileSubmitAction.class);

   /**
    * Accepts the task and loads the file submit form with the file's
    * placement and project paths.
    * 
    * @param mapping
    * @param form
    * @param request
    * @param response
    * @param errors
    * @throws ApplicationException
    * @throws ValidationException
    * @throws AuthorizationException
    * @throws IOException
    * @throws ServletException
    */
   public void doPerform(ActionMapping mapping, ActionForm form,
         HttpServletRequest request, HttpServletResponse response,
         ActionErrors errors) throws ApplicationException, ValidationException,
         AuthorizationException, IOException, ServletException
   {
      // Acceptance runs before the payload id and form checks, so the task is already accepted
      // when either of those checks throws.
      try
      {
         if (log.isDebugEnabled())
         {
            log.debug("Entering doPerform");
         }

         // accept the task
         String taskId = request
               .getParameter("VgnTaskEditorTaskIdKey");
          TaskLogic.acceptTask(taskId);
      }
      catch (CMSException e)
      {
         // All three handlers build the same message and keep the original exception as the cause.
         // Only the ASErrorCode differs, so callers can tell a CMS failure from a configuration or
         // authorization failure.
         MsgObject msg = ServiceProviderTaskMsg.getMsgObject("96");
         throw ApplicationException.getOne(
               ASErrorCode.CMS_ERROR, this, msg, e);
      }
      catch (ConfigException e)
      {
         MsgObject msg = ServiceProviderTaskMsg.getMsgObject("96");
         throw ApplicationException.getOne(
               ASErrorCode.CONFIG_ERROR , this, msg, e);
      }
      catch (AuthzException e)
      {
         MsgObject msg = ServiceProviderTaskMsg.getMsgObject("96");
         throw ApplicationException.getOne(
               ASErrorCode.AUTHORIZATION_ERROR, this, msg, e);
      }

      // The asset Id may not be set if upload a new file
      String fileId = request.getParameter("VgnTaskPayloadAssetId");
      String payloadId = request.
      getParameter("VgnTaskPayloadId") ;
  
      // Only a missing parameter stops the action here; an empty payload id passes and is stored
      // on the form below.
      if (payloadId == null)
      {
         MsgObject msg = ServiceProviderTaskMsg.getMsgObject("109");
         throw ValidationException.getOne(
               SPFErrorCode.ASSET_NOT_FOUND_ERROR, null, msg);
      }
      
      // This check runs after the payload id check, so a request with neither reports only the
      // missing payload id.
      if (form == null)
      {
         MsgObject msg = ServiceProviderTaskMsg.getMsgObject("105");
         throw ValidationException.getOne(
               SPFErrorCode.ASSET_NOT_FOUND_ERROR, this, msg);
      }

      // The cast assumes the mapping binds this action to a TaskEditorPayloadFileSubmitForm; any
      // other form type throws ClassCastException.
      TaskEditorPayloadFileSubmitForm submitForm = (TaskEditorPayloadFileSubmitForm) form;
      
      // An empty asset id counts as absent, so both null and "" take the new upload branch.
      if (fileId != null && fileId.length() > 0) {
         // Load up the fields in the web page with the current managed properties of the asset
         submitForm.setFileId(fileId);
         // The placement path and target project both come from the asset itself, which replaces
         // any values the form already held.
         StaticFileBean staticFile = new StaticFileBean(fileId);
         String targetPath = staticFile.getParentProjectPath();
         submitForm.setPlacementPath(staticFile.getPlacementPath());
         submitForm.setTargetProject(targetPath);
      }
      else {
        // Clears the file id so a new upload never carries an asset id on the form.
        submitForm.setFileId("");
         String targetId = null;
         // A project path already on the form wins; the request path is consulted only when that
         // value is null or empty.
         String targetPath = submitForm.getProjectPath();

         String[] paths = URLAction.getPathFromRequest(request);
         if ((targetPath == null || targetPath.length() == 0) &&
                 paths != null && paths.length > 0) {
            // The last request path element is taken as the target object id. For paths {"a", "b",
            // "c"} the id is "c", which is then turned into a path.
            targetId = paths[paths.length - 1];
            targetPath = CMSObjUtil.strObjIDToPath(targetId);
            submitForm.setTargetProject( targetPath);
            // The shown project path is "/" followed by the localized label and then the target
            // path, with no separator added between the label and the path.
            submitForm.setProjectPath("/" + ServiceProviderCommonMsg.getMsgObject(
                          "56").localize(request.getLocale())+targetPath);         
         }
         
         String currentPlacementPath = submitForm.getPlacementPath();
         // The placement path defaults to the target path only when it is empty. If no target path
         // was found, it is set to null.
         if ( currentPlacementPath == null || currentPlacementPath.length() <= 0) {
            submitForm.setPlacementPath( targetPath);        
         }
      }
      
      // Set on both branches, so the form always carries the payload id that passed the null check
      // above.
      submitForm.setPayloadId(payloadId);

      if (log.isDebugEnabled())
      {
         log.debug("Exiting doPerform");
      }
   }

   /**
    * Builds the action forward object.
    * 
    * @param mapping
    * @param form
    * @param request
    * @param response
    * @return the action forward
    */
   public ActionForward getActionForward(ActionMapping mapping,
         ActionForm form, HttpServletRequest request,
         HttpServletResponse response)
   {
      // No branch depends on the inputs: every call returns the mapping's "success" forward.
      return mapping.findForward("success");
   }
}
