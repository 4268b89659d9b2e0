/*
 * Presents an Authorization Service user as a tree node and supplies its two action buttons, add
 * capabilities and remove. It mirrors ACGroupAsset but uses user URLs and window names. Labels and
 * image URLs come localized from the same AccessControlMsg entries that the group buttons use.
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

/** 
* This is the ACUserAsset class.
* This class is used in the Access Control UI, as a Hierarchical Asset in the Role 
* tab of the Admin UI. 
* Used to present users from Authorization Service. Derives from UserAsset.
*/
public class ACUserAsset extends UserAsset
  {

  public ACUserAsset(IHierarchicalObject parent, AuthzUserBundle user, RequestParameters requestParameters)
    {
    super(parent, user, requestParameters);
    }

  @Override
  public ButtonURLAction[] getButtons(RequestParameters requestParameters) throws SPFException
    {
    Locale locale = requestParameters.getLocale();
    ButtonURLAction[] retValue = new ButtonURLAction[2];    
    
    // The capability button opens /secure/user/addCapabilities.do in the 500 by 500
    // userCapabilitiesWindow.
    TargetWindow propertyWindow = new TargetWindow("userCapabilitiesWindow",500, 500, true);
    ButtonURLAction userCapability = new ButtonURLAction(AccessControlMsg.getMsgObject("16").localize(locale),
                                                          AccessControlMsg.getMsgObject("15").localize(locale),
                                                          "/secure/user/addCapabilities.do",
                                                          propertyWindow);
    userCapability.setRolloverImageURL(AccessControlMsg.getMsgObject("17").localize(locale));
    userCapability.setDisabledImageURL(AccessControlMsg.getMsgObject("18").localize(locale));
    userCapability.setLocation("/accesscontrol");
    // At most one user can be selected for the capability action.
    userCapability.setMaxSelectionRequired(1);
    retValue[0] = userCapability;

    // The remove button uses a 400 by 400 userWindow and submits the doRemoveUsers command; unlike
    // the capability button, it sets no selection limit.
    propertyWindow = new TargetWindow("userWindow",400, 400, true);

    ButtonURLAction remove = new ButtonURLAction(AccessControlMsg.getMsgObject("12").localize(locale),
                                                    AccessControlMsg.getMsgObject("11").localize(locale),
                                                    PropertyUtils.getSubmitCmdUrl("doRemoveUsers"),
                                                    propertyWindow);
    remove.setRolloverImageURL(AccessControlMsg.getMsgObject("13").localize(locale));
    remove.setDisabledImageURL(AccessControlMsg.getMsgObject("14").localize(locale));
    remove.setLocation("/accesscontrol");
    retValue[1] = remove;
    
    return retValue;

    }
    
  }
