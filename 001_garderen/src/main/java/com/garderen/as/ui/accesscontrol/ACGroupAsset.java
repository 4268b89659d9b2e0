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
 * Group asset for the access-control tree. An instance built without an AuthzGroupBundle stands
 * for the "all users" group.
 */
public class ACGroupAsset extends GroupAsset
{

  /**
   * create the special "all users" <code>ACGroupAsset</code>
   * @param parent instance of the <code>IHierarchicalObject</code>
   * @param requestParameters instance of the <code>RequestParameters</code>
   * @return the new instance of the <code>ACGroupAsset</code>
   */
  public static ACGroupAsset getAllUsersACGroupAsset(IHierarchicalObject parent, RequestParameters requestParameters)
  {
    // This factory is the only public way to build the all-users asset, because its constructor is
    // protected.
    return new ACGroupAsset(parent, requestParameters);
  }

  /**
   * constructor for special "all users" Group asset
   * @param parent the parent instance of the <code>IHierarchicalObject</code>
   * @param requestParameters the <code>RequestParameters</code> object
   */
  protected ACGroupAsset(IHierarchicalObject parent, RequestParameters requestParameters)
  {
    super(parent, requestParameters);
  }

  /**
   * constructor for Group assets backed by an instance of the
   * <code>AuthzGroupBundle</code>
   * @param parent instance of the <code>IHierarchicalObject</code>
   * @param group instance of the <code>AuthzGroupBundle</code>
   * @param requestParameters instace of the <code>RequestParameters</code> object
   */
  public ACGroupAsset(IHierarchicalObject parent, AuthzGroupBundle group, RequestParameters requestParameters)
  {
    super(parent, group, requestParameters);
  }

  /**
   * return the array of the button actions
   * @param requestParameters the <code>RequestParameters</code> instance
   * @return the <code>ButtonURLAction</code> array
   * @exception SPFException whenever an unexpected exception occurs
   */
  public ButtonURLAction[] getButtons(RequestParameters requestParameters)
    throws SPFException
  {
    // Builds exactly two buttons. Index 0 adds capabilities and allows at most one selected group.
    // Index 1 removes groups and sets no selection cap.
    Locale locale = requestParameters.getLocale();
    ButtonURLAction[] retValue = new ButtonURLAction[2];
    // The capability window is 500 by 500 and the remove window is 400 by 400. The variable is
    // reassigned rather than reused, so each button keeps its own TargetWindow.
    TargetWindow propertyWindow = new TargetWindow("userCapabilitiesWindow", 500, 500, true);
    // Message keys "15" to "18" and "11" to "14" are the same ones ACUserAsset uses. Only the
    // URLs, the window names and the remove command differ.
    ButtonURLAction groupCapability = new ButtonURLAction(AccessControlMsg.getMsgObject("16").localize(locale), AccessControlMsg.getMsgObject("15").localize(locale), "/secure/group/addCapabilities.do", propertyWindow);

    groupCapability.setRolloverImageURL(AccessControlMsg.getMsgObject("17").localize(locale));
    groupCapability.setDisabledImageURL(AccessControlMsg.getMsgObject("18").localize(locale));
    groupCapability.setLocation("/accesscontrol");
    groupCapability.setMaxSelectionRequired(1);

    retValue[0] = groupCapability;
    propertyWindow = new TargetWindow("groupWindow", 400, 400, true);
    // Removal goes through a submit command built by PropertyUtils rather than a fixed .do path.
    ButtonURLAction remove = new ButtonURLAction(AccessControlMsg.getMsgObject("12").localize(locale), AccessControlMsg.getMsgObject("11").localize(locale), PropertyUtils.getSubmitCmdUrl("doRemoveGroups"), propertyWindow);

    remove.setRolloverImageURL(AccessControlMsg.getMsgObject("13").localize(locale));
    remove.setDisabledImageURL(AccessControlMsg.getMsgObject("14").localize(locale));

    remove.setLocation("/accesscontrol");
    retValue[1] = remove;
    return retValue;
  }
}
