/*
 * Presents an Authorization Service group, or the all-users entry, as a node in the access control
 * tree and supplies its two action buttons: add capabilities and remove. Both buttons take
 * localized labels and image URLs from AccessControlMsg entries and open in named TargetWindows.
 * The user and group container classes build these assets when listing or fetching groups.
 */
package com.garderen.as.ui.accesscontrol;

import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.as.ui.serviceprovider.role.GroupAsset;
import com.garderen.as.ui.spf.ButtonURLAction;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.TargetWindow;
import com.garderen.authz.client.AuthzGroupBundle;

import java.util.Locale;

/** 
 * This is the ACGroupAsset class.
 * This class is used in the Access Control UI, as a Hierarchical Asset in the Role 
 * tab of the Admin UI. 
 * Used to present groups from Authorization Service. Derives from GroupAsset.
 */
public class ACGroupAsset extends GroupAsset
{

  /**
   * Factory for the all-users entry, built through the protected constructor that takes no group
   * bundle; ACGroupContainerAsset adds it to each group search result.
   */
  public static ACGroupAsset getAllUsersACGroupAsset(IHierarchicalObject parent, RequestParameters params) {
    return new ACGroupAsset(parent,params);
  }

  protected ACGroupAsset(IHierarchicalObject parent , RequestParameters params) {
    super(parent,params);
  }

  public ACGroupAsset(IHierarchicalObject parent, AuthzGroupBundle group, RequestParameters requestParameters)
  {
    super(parent, group, requestParameters);
  }

  @Override
  public ButtonURLAction[] getButtons(RequestParameters requestParameters) throws SPFException
  {
    Locale locale = requestParameters.getLocale();

    ButtonURLAction[] retValue = new ButtonURLAction[2];    
    // The capability button opens /secure/group/addCapabilities.do in a 500 by 500 window named
    // userCapabilitiesWindow, the same window name that ACUserAsset uses.
    TargetWindow propertyWindow = new TargetWindow("userCapabilitiesWindow",500, 500, true);
    ButtonURLAction groupCapability = new ButtonURLAction(AccessControlMsg.getMsgObject("16").localize(locale),
                                                          AccessControlMsg.getMsgObject("15").localize(locale),
                                                          "/secure/group/addCapabilities.do",
                                                          propertyWindow);
    groupCapability.setRolloverImageURL(AccessControlMsg.getMsgObject("17").localize(locale));
    groupCapability.setDisabledImageURL(AccessControlMsg.getMsgObject("18").localize(locale));
    groupCapability.setLocation("/accesscontrol");
    // At most one group can be selected for the capability action.
    groupCapability.setMaxSelectionRequired(1);
    retValue[0] = groupCapability;

    // The remove button gets its own 400 by 400 groupWindow and submits the doRemoveGroups command
    // built by PropertyUtils; no selection limit is set on it.
    propertyWindow = new TargetWindow("groupWindow",400, 400, true);
    ButtonURLAction remove = new ButtonURLAction(AccessControlMsg.getMsgObject("12").localize(locale),
                                                    AccessControlMsg.getMsgObject("11").localize(locale),
                                                    PropertyUtils.getSubmitCmdUrl("doRemoveGroups"),
                                                    propertyWindow);
    remove.setRolloverImageURL(AccessControlMsg.getMsgObject("13").localize(locale));
    remove.setDisabledImageURL(AccessControlMsg.getMsgObject("14").localize(locale));
    remove.setLocation("/accesscontrol");
    retValue[1] = remove;

    return retValue;
    
  }

}
