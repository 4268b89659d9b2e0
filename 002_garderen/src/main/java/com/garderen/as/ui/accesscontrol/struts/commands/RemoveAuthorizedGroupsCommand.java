package com.garderen.as.ui.accesscontrol.struts.commands;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.accesscontrol.struts.form.CMSObjectSecuritySheet;
import com.garderen.as.ui.accesscontrol.struts.logic.DelegateToRoleBean;
import com.garderen.as.ui.common.UiCommonMsg;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.commands.RefreshCommand;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.util.MsgObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Command that removes the selected groups from the authorized user group
 * list contained in the DelegateToRoleBean.
 */
public class RemoveAuthorizedGroupsCommand extends RefreshCommand {

   /**
    * Request parameter name. Each value is one group id to remove, so one request can remove
    * several groups.
    */
   public static final String REMOVE_GROUP = "REMOVE_GROUP";

/* ###########################################################################
 * 
 *            Overridden methods for the generic command functions
 * 
 * ###########################################################################
 */

  /**
   * Removes the groups named by the REMOVE_GROUP request parameters and
   * refreshes the form.
   *
   * @return ActionForward
   * @param command
   *          String
   * @param mapping
   *          ActionMapping
   * @param form
   *          ActionForm
   * @param request
   *          HttpServletRequest
   * @param response
   *          HttpServletResponse
   * @param errors
   *          ActionErrors
   * @throws AuthorizationException
   * @throws ValidationException
   *           if there is no session
   * @throws ApplicationException
   */
  public ActionForward handle(String command, ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response, ActionErrors errors)
      throws AuthorizationException, ValidationException, ApplicationException {
    
    // Null when the parameter is absent. The loop below is then skipped and the page is only
    // refreshed.
    String[] ids = request.getParameterValues(REMOVE_GROUP);
    PropertyPage page = (PropertyPage)form;
    // The cast runs before the session check. A form whose selected sheet is not a
    // CMSObjectSecuritySheet fails here even when there is no session.
    CMSObjectSecuritySheet selectedSheet = (CMSObjectSecuritySheet)(page.getSelectedSheet());
        
    VgnSession session = VgnSessionMgr.getSession(request, false);
    if (session == null) {
      // no session found in the request. give error to the user.
      MsgObject mo = UiCommonMsg.getMsgObject("43");
      // Ends the command before any bean is read, so no refresh happens.
      throw ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, mo);
    }

    // One bean is kept per object, under "delegateToRole" plus the sheet's object id. For example,
    // id "42" gives key "delegateToRole42".
    DelegateToRoleBean delegateToRole = (DelegateToRoleBean)session.getAttribute(
        "delegateToRole" + selectedSheet.getObjectId());

    // Without a bean or ids nothing is removed, and the modified flag keeps its old value.
    if(delegateToRole != null && ids != null) {

      for(int i = 0; i < ids.length; i++) {
        delegateToRole.removeGroup(request,ids[i]);
      }

      //turn the modified flag in the delegate to role page on
      delegateToRole.setModified(true);
    }

    // call the refresh command to get the form refreshed
    return super.handle(command, mapping, form, request, response, errors);
  }
}
