/*
 * Resolves which user a property sheet shows and sets the page title from that user, for
 * subclasses that build the individual tabs. doInit reuses a UserBean cached on the page under
 * "UserState". If none is cached, it loads the user by the name derived from the provider id in
 * "consolePropertyObjectId" and caches it. It then sets the protected userId, which subclasses
 * read after calling super.doInit. getRequiredCapabilities reports two capabilities, manage-roles
 * and role-write.
 */
package com.garderen.as.ui.serviceprovider.role.struts.form;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.property.BasePropertySheet;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.serviceprovider.role.AuthServiceProvider;
import com.garderen.as.ui.serviceprovider.role.struts.logic.CapabilityLogic;
import com.garderen.as.ui.serviceprovider.role.struts.logic.UserBean;
import com.garderen.as.ui.serviceprovider.role.struts.logic.UserLogic;
import com.garderen.authz.client.AuthzCapabilities;
import com.garderen.authz.client.Capability;
import com.garderen.util.MsgObject;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public abstract class UserSheetBase extends BasePropertySheet
{
  /**
   * This is null until doInit runs, so subclasses use it only after calling super.doInit.
   */
  protected String userId;


  public Capability[] getRequiredCapabilities()
  {
    Capability[] requiredCapabilities = new Capability[2];
    requiredCapabilities[0] = AuthzCapabilities.MANAGE_ROLES;
    requiredCapabilities[1] = CapabilityLogic.ROLE_WRITE;
    return requiredCapabilities;
  }


  /**
   * @param <i>mapping</i> The <CODE>ActionMapping</CODE> instance
   * @param <i>page</i> The <CODE>PropertyPage</CODE> instance
   * @param <i>request</i> The <CODE>HttpServletRequest</CODE> instance
   * @param <i>errors</i> The <CODE>ActionErrors</CODE> instance
   * @return <i>void</i>
   * @see com.garderen.as.ui.common.property.BasePropertySheet#doInit
   */
  public void doInit(ActionMapping mapping, PropertyPage page, HttpServletRequest request, ActionErrors errors)
  throws ApplicationException, AuthorizationException, ValidationException
  {
    super.doInit(mapping, page, request, errors);

    page.setRefreshCallingWindow(false);

    UserBean userState = (UserBean) page.getAttribute("UserState");

    // Only the first doInit for a page loads the user. Later calls reuse the cached bean, so the
    // stored user is not read again.
    if (userState == null) {
      String userProviderId = (String) page.getAttribute("consolePropertyObjectId");
      // Without an object id there is no user to load, so the sheet stops with an application
      // exception of unknown code.
      if (userProviderId == null) {
        MsgObject mo = ServiceProviderRoleFormMsg.getMsgObject("4");
        throw ApplicationException.getOne(ASErrorCode.UNKNOWN, this, mo);
      }

      String userName = AuthServiceProvider.getAuthObjectId(userProviderId);

      // Retrieve the user by its name
      UserLogic userLogic = new UserLogic();
      userState = userLogic.getUserBean(userName);
      page.setAttribute("UserState", userState);
    }

    userId = userState.getId();

    String firstName = userState.getFirstName();
    String lastName = userState.getLastName();

    boolean firstNamePresent = ((firstName != null) && (firstName.length() > 0));
    boolean lastNamePresent = ((lastName != null) && (lastName.length() > 0));

    String pageTitle;

    // A null or empty name counts as absent. For first "Ann", last "Lee" and id "u1" the title is
    // "Lee, Ann (u1)". With only the last name it is "Lee (u1)", with only the first name "Ann
    // (u1)", and with neither it is just "u1".
    if (firstNamePresent && lastNamePresent) {
      pageTitle = lastName + ", " + firstName + " (" + userId + ")";
    } else if (lastNamePresent && !firstNamePresent) {
      pageTitle = lastName + " (" + userId + ")";
    } else if (firstNamePresent && !lastNamePresent) {
      pageTitle = firstName + " (" + userId + ")";
    } else {
      pageTitle = userId;
    }

    // Use the user's names and id as the page title.
    page.setObjectName(pageTitle);
  }

}
