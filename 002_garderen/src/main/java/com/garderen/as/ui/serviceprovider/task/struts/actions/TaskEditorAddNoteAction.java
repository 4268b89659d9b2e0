/*
 * Adds the form's note text to the payload of the workflow activity named by the form's task id.
 * getActionForward then closes the dialog and refreshes the property page. A missing form,
 * activity or payload raises an ASSET_NOT_FOUND ValidationException. A CMS invalid-parameter error
 * becomes a ValidationException, while other CMS errors and config errors become
 * ApplicationExceptions.
 */
package com.garderen.as.ui.serviceprovider.task.struts.actions;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.common.WindowControlBean;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFImmediateAction;
import com.garderen.as.ui.serviceprovider.task.ServiceProviderTaskMsg;
import com.garderen.as.ui.serviceprovider.task.struts.form.TaskEditorAddNoteForm;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.javabean.WfActivity;
import com.garderen.cms.client.javabean.WfPayload;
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

public class TaskEditorAddNoteAction extends SPFImmediateAction
{
   /**
    * Used only for the entry and exit debug messages.
    */
   private static final ContextLogger log = LoggingManager.getContextLogger(TaskEditorAddNoteAction.class);

   public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors)
      throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException
   {
      try
      {
         if (log.isDebugEnabled()) log.debug("Entering doPerform");
         // A null form is reported as a missing asset, before any cast.
         if (form == null)
         {
            MsgObject msg = ServiceProviderTaskMsg.getMsgObject("105");
            throw ValidationException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR, this, msg);
         }

         TaskEditorAddNoteForm addNoteForm = (TaskEditorAddNoteForm)form;

         // A null or empty note skips the workflow lookup entirely, yet the window still closes; a
         // note of only spaces is not empty and is added.
         if (addNoteForm.getNoteText() != null && addNoteForm.getNoteText().length() > 0)
         {
            String taskId = addNoteForm.getTaskId();

            // retrieve the activity
            WfActivity activity = ConfigUtil.getWfOps().getActivity(new WfId(taskId));

            // The task id is passed into the message so the error names the activity that was not
            // found.
            if (activity == null)
            {
               MsgObject msg = ServiceProviderTaskMsg.getMsgObject("106", taskId);
               throw ValidationException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR, this, msg);
            }

            WfPayload payload = activity.getPayload();
            if (payload == null)
            {
               MsgObject msg = ServiceProviderTaskMsg.getMsgObject("107", taskId);
               throw ValidationException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR, this, msg);
            }

            // The text is passed exactly as entered, with no trimming.
            payload.addNote(addNoteForm.getNoteText());
         }

         if (log.isDebugEnabled()) log.debug("Leaving doPerform");
      }
      catch (ConfigException ce)
      {
         // Config errors, such as a failure to obtain the workflow operations, are wrapped without
         // a specific error code.
         throw ApplicationException.getOne(this, ce);
      }
      catch (CMSException cmse)
      {
         // Only INVALID_PARAMETER becomes a ValidationException; any other CMS error code becomes
         // CMS_ERROR, and both keep the original message and cause.
         if (cmse.getErrorCode().equals(CMSErrorCode.INVALID_PARAMETER)) 
         {
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, cmse.getMsgObject(), cmse);            
         }
         else 
         {
            throw ApplicationException.getOne(ASErrorCode.CMS_ERROR, this, cmse.getMsgObject(), cmse);
         }
      }
   }

	/**
	 * Override getActionForward() so we can close the window once the note
	 * has been added and refresh the property page.
	 */
   public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
   {
      // reuse the property console view. The line below is used to close
      // windows
      WindowControlBean.createPropertiesBean(request, false, "refresh");
      // The properties bean created just above makes the window close refresh the property page.
      return mapping.findForward("windowClose");
   }
}
