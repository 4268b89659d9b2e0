/*
 * Container for user assets that takes all behaviour from its base class except container buttons,
 * which it never supplies.
 */
package com.garderen.as.ui.accesscontrol;

import com.garderen.as.ui.serviceprovider.role.UserContainerAsset;
import com.garderen.as.ui.spf.ButtonURLAction;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;

public class ACUserContainerAsset extends UserContainerAsset
{
  public ACUserContainerAsset(IHierarchicalObject parent)
  {
    super(parent);
  }

  public ButtonURLAction[] getContainerButtons(RequestParameters requestParameters)
    throws SPFException
  {
    // Returns null instead of an empty array; callers must test for null.
    return null;
  }
}
