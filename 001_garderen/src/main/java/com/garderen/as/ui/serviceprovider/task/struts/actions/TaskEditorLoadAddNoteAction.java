package com.garderen.as.ui.serviceprovider.task.struts.actions;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFAction;
import com.garderen.as.ui.serviceprovider.task.ServiceProviderTaskMsg;
import com.garderen.as.ui.serviceprovider.task.jsp.ServiceProviderTaskJspMsg;
import com.garderen.as.ui.serviceprovider.task.struts.form.TaskEditorAddNoteForm;
import com.garderen.as.ui.serviceprovider.task.struts.form.TaskFormBean;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.util.VgnLocale;

import java.io.IOException;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Loads the add-note page of the task named by the VgnTaskEditorTaskIdKey request parameter: the note form gets
 * the task id, and the page gets its window title, header title, prompt and the action it posts to (request
 * attributes named as the getters). Subclasses give other texts and another action.
 */
public class TaskEditorLoadAddNoteAction extends SPFAction
{
   public void doPerform(ActionMapping mapping, ActionForm form,
         HttpServletRequest request, HttpServletResponse response,
         ActionErrors errors) throws ApplicationException, ValidationException,
         AuthorizationException, IOException, ServletException
   {
      String taskId = request.getParameter(TaskFormBean.TASK_ID_REQUEST_PARAM_KEY);
      if (taskId == null)
      {
         throw ValidationException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR, this,
               ServiceProviderTaskMsg.getMsgObject(ServiceProviderTaskMsg.TXT_ERR_MSG_TASK_ID_NULL));
      }
      if (form == null)
      {
         throw ValidationException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR, this,
               ServiceProviderTaskMsg.getMsgObject("105"));
      }
      ((TaskEditorAddNoteForm) form).setTaskId(taskId);
      Locale locale = VgnLocale.getLocale(request);
      request.setAttribute("windowTitle", getWindowTitle(locale));
      request.setAttribute("headerTitle", getHeaderTitle(locale));
      request.setAttribute("prompt", getPrompt(locale));
      request.setAttribute("action", getAction());
   }

   public ActionForward getActionForward(ActionMapping mapping,
         ActionForm form, HttpServletRequest request,
         HttpServletResponse response)
   {
      return mapping.findForward("success");
   }

   /**
    *	Returns the localized window title, or null if no locale is given
    */
   public String getWindowTitle(Locale locale)
   {
      return locale == null ? null : ServiceProviderTaskJspMsg.getMsgObject(
            ServiceProviderTaskJspMsg.TXT_MSG_ADD_NOTE_WINDOW_TITLE).localize(locale);
   }

   /**
    *	Returns the localized header title, or null if no locale is given
    */
   public String getHeaderTitle(Locale locale)
   {
      return locale == null ? null : ServiceProviderTaskJspMsg.getMsgObject(
            ServiceProviderTaskJspMsg.TXT_MSG_ADD_NOTE_HEADER_TITLE).localize(locale);
   }

   /**
    *	The add-note page has no prompt of its own.
    */
   public String getPrompt(Locale locale)
   {
      return null;
   }

   /**
    *	The action the note form posts to.
    */
   public String getAction()
   {
      return "/task/secure/addNote.do";
   }
}
