/*
 * Handles the buttons of the user-selection dialog. doPerform picks a forward name: OK resolves
 * the checked ids to auth object ids and then either reassigns the console-selected tasks directly
 * or passes the selection to the task's property page; Cancel closes the window; any submit
 * without a known button runs a find that builds a name filter. The chosen forward is stored in a
 * request attribute, which getActionForward reads and removes, so the two must run in that order.
 * State travels through the VgnSession: the reassignActivityIdBean stored by
 * LaunchSelectUserAction, the PropertyPage stored under the form's page id, and the reqParams
 * built by the find.
 */
package com.garderen.as.ui.serviceprovider.task.struts.actions;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.UiCommonMsg;
import com.garderen.as.ui.common.WindowControlBean;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFAction;
import com.garderen.as.ui.serviceprovider.role.AuthServiceProvider;
import com.garderen.as.ui.serviceprovider.task.ServiceProviderTaskMsg;
import com.garderen.as.ui.serviceprovider.task.struts.form.SelectUserForm;
import com.garderen.as.ui.serviceprovider.task.struts.logic.ReassignActivityIdBean;
import com.garderen.as.ui.serviceprovider.task.struts.logic.SelectUserBean;
import com.garderen.as.ui.serviceprovider.task.struts.logic.TaskLogic;
import com.garderen.as.ui.spf.ButtonURLAction;
import com.garderen.as.ui.spf.Filter;
import com.garderen.as.ui.spf.FilterCriterion;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.cms.client.common.CMSException;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.MsgObject;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class SelectUserAction extends SPFAction
{
   /**
    * Request attribute key that carries the chosen forward from doPerform to getActionForward.
    */
   private static final String SELECT_USER_FORWARD = "SelectUserActionForward";

   public SelectUserAction()
   {
      super();
   }

   public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors) throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException
   {
      // Default forward
      String forwardTo = "selectUserForm";
      SelectUserForm selectUserForm = (SelectUserForm) form;
      // The buttons are checked in a fixed order, so if several button parameters are present, OK
      // wins over Cancel, and Cancel wins over Help.
      if( null != request.getParameter("cmdOK"))
      {
         // OK was pressed.
         forwardTo = doOK(selectUserForm, request);
      }
      else if( null != request.getParameter("cmdCancel"))
      {
         // Cancel was pressed.
         forwardTo = "windowClose";
      }
      else if( null != request.getParameter("cmdHelp"))
      {
         // Help was pressed.
         forwardTo = "selectUserForm";
      }
      else
      {
         // Find button pressed
         forwardTo = "selectUserForm";
         // Any request that names none of the three buttons is treated as Find, including the
         // first display of the dialog.
         doFind(selectUserForm, request);
      }

      // forwardTo is always either selectUserForm or windowClose.
      request.setAttribute(SELECT_USER_FORWARD, mapping.findForward(forwardTo));
   }

   public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
   {
      ActionForward forward = (ActionForward)request.getAttribute(SELECT_USER_FORWARD);
      request.removeAttribute(SELECT_USER_FORWARD);
      return forward;
   }

   /**
    * Reassigns every activity id stored in the session by the launching request to the first
    * selected user. Afterwards it hands the session key to wcb through addCleanupSessionKey.
    */
   private void doReassignFromConsole(SelectUserForm selectUserForm, HttpServletRequest request, WindowControlBean wcb) throws ApplicationException, AuthorizationException, ValidationException
   {
      // Get the ReassignActivityIdBean from prior request from the session
      VgnSession session = VgnSessionMgr.getSession(request, false);
      if (session == null)
      {
         MsgObject mo = UiCommonMsg.getMsgObject("43");
         throw ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, mo);
      }
      ReassignActivityIdBean reassignIdBean = (ReassignActivityIdBean) session.getAttribute("reassignActivityIdBean");
      ArrayList arrActivityIds = reassignIdBean.getReassignActivityIds();
      // Only the first stored id is tested; if it is null or empty, nothing is reassigned, but the
      // session key is still handed to wcb.
      String strActivityExist = (String) (arrActivityIds.get(0));
      if (null != strActivityExist && ! strActivityExist.equals(""))
      {
         // Get the array list that has the selected users(Authenticated Objects)
         // from the previous page
         ArrayList userList = selectUserForm.getSelectedUsers();
         // reassign to the selected users
         String strUser = (String) (userList.get(0));
         try
         {
            new TaskLogic();
            for (int i = 0; i < arrActivityIds.size(); i ++)
            {
               // Ids are reassigned in list order; an exception stops the loop at that id, and the
               // ids after it are not attempted.
               TaskLogic.reassignTask((String) arrActivityIds.get(i), strUser);
            }
         }
         catch (CMSException cmse)
         {
            throw ApplicationException.getOne(ASErrorCode.CMS_ERROR, this, cmse);
         }
         catch (RemoteException re)
         {
            // The RemoteException is replaced by a task message rather than passed on as the
            // cause, unlike the CMS and config cases.
            MsgObject mo = ServiceProviderTaskMsg.getMsgObject("15");
            throw ApplicationException.getOne(ASErrorCode.REMOTE_ERROR, this, mo);
         }
         catch (ConfigException ce)
         {
            throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR, this, ce);
         }
      }
      String key = VgnSessionMgr.getSessionKey(request);
      // Runs whether or not any task was reassigned.
      wcb.addCleanupSessionKey(key);
   }

   private String doOK(SelectUserForm selectUserForm, HttpServletRequest request) throws AuthorizationException, ApplicationException, ValidationException
   {
      // The selected ids are authentication ids of users or groups, not auth object ids.
      String[] selectedObjectsId = com.garderen.as.ui.spf.ButtonURLAction.getSelectedIdsFromRequest(request);
      // Clear the selected user names in the form , which will be populated
      // with the auth object ids from selectedObjectsId
      selectUserForm.getSelectedUsers().clear();
      // With no ids selected, the dialog is shown again and the form's selected user list stays
      // empty.
      if (null != selectedObjectsId && selectedObjectsId.length > 0)
      {
         for (int i = 0; i < selectedObjectsId.length; i ++)
         {
            // The param selectedObjectsId actually contains user or group
            // authentication Ids.  getAuthObjectId from AuthServiceProvider
            // returns the auth object id for the selected authentication Id.
            String strUser = AuthServiceProvider.getAuthObjectId(selectedObjectsId[i]);
            selectUserForm.getSelectedUsers().add(strUser);
         }
         WindowControlBean wcb = null;
         // A dialog launched from a console reloads its opener. One launched from a properties
         // page refreshes that page.
         if (selectUserForm.getIsFromPropertiesPage() == false)
            wcb = WindowControlBean.createReloadBean(request, true);
         else wcb = WindowControlBean.createPropertiesBean(request, true, "refresh");
         // If reassigning from console, then reassign all the instances listed in
         // the selection.  We do not need another request here since by pressing OK
         // we already have all the details to reassign. Loop through
         // all the selected items to reassign.
         if (selectUserForm.getIsFromConsoleList())
         {
            // doReassign from console.
            doReassignFromConsole(selectUserForm, request, wcb);
         }
         else
         {
            // Property-page path: the selection is stored on the task's PropertyPage as
            // selectUserBean, and the window bean is rebuilt with the doReassign action instead of
            // refresh.
            SelectUserBean selectUserBean = new SelectUserBean();
            selectUserBean.setStrSelectedUsers(selectUserForm.getSelectedUsers());
            VgnSession session = VgnSessionMgr.getSession(request, false);
            if (session == null)
            {
               MsgObject mo = UiCommonMsg.getMsgObject("43");
               throw ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, mo);
            }
            // retrieve property page id
            String ppageId = selectUserForm.getTaskPropertyPageId();
            // The page id came from the launching request; a missing id or a session value that is
            // not a PropertyPage (null included, since instanceof is false) becomes
            // INVALID_SESSION.
            Object pageAttr = session.getAttribute(ppageId);
            if (!(pageAttr instanceof PropertyPage))
            {
               MsgObject mo = UiCommonMsg.getMsgObject("43");
               throw ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, mo);
            }
            PropertyPage page = (PropertyPage) pageAttr;
            // set property page attribute
            page.setAttribute("selectUserBean", selectUserBean);
            //Reload the properties of the TaskAsset
            wcb = WindowControlBean.createPropertiesBean(request, true, "doReassign");
         }
         // On both the console path and the property-page path, a successful OK closes the dialog
         // window.
         return "windowClose";
      }
      return "selectUserForm";
   }

   /**
    * Builds a Filter with one criterion for each name field that has text, and publishes it as
    * reqParams so the user list can be searched.
    */
   private void doFind(SelectUserForm selectUserForm, HttpServletRequest request) throws ValidationException
   {
      String lastName = selectUserForm.getLastName();
      String firstName = selectUserForm.getFirstName();
      String userName = selectUserForm.getUserName();
      //Construct request parameters for the list screen
      RequestParameters reqParams = new RequestParameters();
      // The locale comes from the request, which the servlet API takes from Accept-Language or the
      // server default.
      Locale locale = request.getLocale();
      reqParams.setLocale(locale);
      Filter filter = new Filter();
      // Filter on each name field that was entered
      String[] filterValues = new String[0];
      // Null and empty fields are skipped; for example, last name Sm with the other two fields
      // empty gives a single LastName criterion, and all three empty give a filter with no
      // criteria.
      if (lastName!=null && lastName.length()>0) 
      {
         filterValues = new String[] { lastName };
         filter.addFilterCriterion(new FilterCriterion("LastName", filterValues));
      }
      if (firstName!=null && firstName.length()>0) 
      {
         filterValues = new String[] { firstName };
         filter.addFilterCriterion(new FilterCriterion("FirstName", filterValues));
      }
      if (userName!=null && userName.length()>0) 
      {
         filterValues = new String[] { userName };
         filter.addFilterCriterion(new FilterCriterion("UserName", filterValues));
      }
      reqParams.setFilter(filter);
      // The session is checked only after the filter is built, so a missing session discards that
      // work and throws INVALID_SESSION.
      VgnSession session = VgnSessionMgr.getSession(request, false);
      if (session == null)
      {
         MsgObject mo = UiCommonMsg.getMsgObject("43");
         throw ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, mo);
      }
      //Save the reqParams to pass in with the session
      request.setAttribute("reqParams", reqParams);
      // Stored in the request for the page rendered now and in the session so it remains available
      // after this request.
      session.setAttribute("reqParams", reqParams);
   }
}
