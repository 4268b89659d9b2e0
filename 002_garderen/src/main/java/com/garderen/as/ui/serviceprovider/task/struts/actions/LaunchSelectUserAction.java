package com.garderen.as.ui.serviceprovider.task.struts.actions;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFAction;
import com.garderen.as.ui.serviceprovider.task.struts.form.SelectUserForm;
import com.garderen.as.ui.serviceprovider.task.struts.logic.ReassignActivityIdBean;
import com.garderen.as.ui.spf.URLAction;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Prepares SelectUserForm before the user-selection page opens. It records whether the page was
 * launched from a console list or from a task property page, and SelectUserAction branches on
 * these flags when OK is pressed.
 */
public class LaunchSelectUserAction extends SPFAction
{
   public static final String PROPERTY_PAGE_KEY = "taskPropertyPageId";

   public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors) throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException
   {
      SelectUserForm userForm = (SelectUserForm) form;
      // Get the selected object ids.
      String[] strSelectedIds = URLAction.getSelectedIdsFromRequest(request);
      // If the request parameter does not have a "spfIN" value then
      // isFromPropertiesPage should be set to true. Request parameter
      // value would be "VignConsoleForm" if the request originates from
      // one of the Service provider consoles
      if ((request.getParameter("spfIN") != null) && (request.getParameter("spfIN").equals("VignConsoleForm")))
         userForm.setIsFromPropertiesPage(false);  // going to be in console
      else
         userForm.setIsFromPropertiesPage(true);

      // This request is from taskconsole if strSelectedIds has activityIds selected
      if ((null != strSelectedIds) && (strSelectedIds.length > 0))
      {
         // The selected activity ids are copied into a list.
         // SelectUserAction.doReassignFromConsole later reads that list back from the session
         // under "reassignActivityIdBean".
         ArrayList listOfActivityIds = new ArrayList();
         for (int i = 0; i < strSelectedIds.length; i ++)
            listOfActivityIds.add(strSelectedIds[i]);

         userForm.setIsFromConsoleList(true);
         // No property page is involved when launching from a console list.
         userForm.setTaskPropertyPageId(null);
         // Create new VgnSession and store the Activity Ids (to be reassigned) in it.
         VgnSession session = VgnSessionMgr.createSession(request, true);
         ReassignActivityIdBean reassignActivityIds = new ReassignActivityIdBean();
         reassignActivityIds.setReassignActivityIds(listOfActivityIds);
         session.setAttribute("reassignActivityIdBean", reassignActivityIds);
      }
      else
      {
         userForm.setIsFromConsoleList(false);
         // This is null when the parameter is absent. SelectUserAction uses the value as the
         // session attribute key of the property page.
         String pPageId = request.getParameter(PROPERTY_PAGE_KEY);
         userForm.setTaskPropertyPageId(pPageId);
      }
   }

   public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
   {
      // The form is always shown here; the flags set in doPerform only matter when OK is pressed.
      return mapping.findForward("selectUserForm");
   }
}
