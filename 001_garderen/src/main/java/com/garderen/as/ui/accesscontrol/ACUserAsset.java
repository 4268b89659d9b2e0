/*
 * Wraps an AuthzUserBundle as a user asset and supplies two localized actions for it. The first
 * opens the add-capabilities page in its own window, and the second submits the doRemoveUsers
 * command. Labels and image URLs come from AccessControlMsg, localized with the request's locale.
 */
package com.garderen.as.ui.accesscontrol;

import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.as.ui.serviceprovider.role.UserAsset;
import com.garderen.as.ui.spf.ButtonURLAction;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.TargetWindow;
import com.garderen.authz.client.AuthzUserBundle;

import java.util.Locale;

public class ACUserAsset extends UserAsset
{

  /**
   * Constuctor for <code>UserAsset</code> instances
   * @param parent the parent <code>IHierarchicalObject</code>
   * @param user the instace of the <code>AuthzUserBundle</code>
   * @param requestParameters the insance of the <code>RequestParameters</code> object
   */
  public ACUserAsset(IHierarchicalObject parent, AuthzUserBundle user, RequestParameters requestParameters)
  {
    super(parent, user, requestParameters);
  }

  /**
   * return the <code>ButtonURLAction</code> array
   * @param requestParameters the insance of the <code>RequestParameter</code> object
   * @return the <code>ButtonURLAction</code> array
   * @exception SPFException whenever an unexpected exception occurs
   */
  public ButtonURLAction[] getButtons(RequestParameters requestParameters)
    throws SPFException
  {
    // requestParameters must not be null, because its locale is read before anything else.
    Locale locale = requestParameters.getLocale();
    // Fixed size two: index 0 holds the capability button and index 1 the remove button.
    ButtonURLAction[] retValue = new ButtonURLAction[2];
    TargetWindow propertyWindow = new TargetWindow("userCapabilitiesWindow", 500, 500, true);
    ButtonURLAction userCapability = new ButtonURLAction(AccessControlMsg.getMsgObject("16").localize(locale), AccessControlMsg.getMsgObject("15").localize(locale), "/secure/user/addCapabilities.do", propertyWindow);

    userCapability.setRolloverImageURL(AccessControlMsg.getMsgObject("17").localize(locale));
    userCapability.setDisabledImageURL(AccessControlMsg.getMsgObject("18").localize(locale));
    userCapability.setLocation("/accesscontrol");
    // Only the capability button sets a maximum selection of 1; the remove button sets no limit
    // here.
    userCapability.setMaxSelectionRequired(1);

    retValue[0] = userCapability;
    // Reassigning the local variable leaves the first button's window alone, so the remove button
    // gets a separate 400 by 400 window named userWindow.
    propertyWindow = new TargetWindow("userWindow", 400, 400, true);
    // The remove target is built by PropertyUtils.getSubmitCmdUrl from a command name, while the
    // capability target above is a fixed path.
    ButtonURLAction remove = new ButtonURLAction(AccessControlMsg.getMsgObject("12").localize(locale), AccessControlMsg.getMsgObject("11").localize(locale), PropertyUtils.getSubmitCmdUrl("doRemoveUsers"), propertyWindow);

    remove.setRolloverImageURL(AccessControlMsg.getMsgObject("13").localize(locale));
    remove.setDisabledImageURL(AccessControlMsg.getMsgObject("14").localize(locale));

    remove.setLocation("/accesscontrol");
    retValue[1] = remove;
    return retValue;
  }
}
