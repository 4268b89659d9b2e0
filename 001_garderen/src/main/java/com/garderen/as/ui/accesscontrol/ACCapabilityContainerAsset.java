/*
 * Container for capability assets that takes all behaviour from its base class except container
 * buttons, which it never supplies.
 */
package com.garderen.as.ui.accesscontrol;

import com.garderen.as.ui.serviceprovider.role.CapabilityContainerAsset;
import com.garderen.as.ui.spf.ButtonURLAction;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;

public class ACCapabilityContainerAsset extends CapabilityContainerAsset
{
  public ACCapabilityContainerAsset(IHierarchicalObject parent)
  {
    super(parent);
  }

  public ButtonURLAction[] getContainerButtons(RequestParameters requestParameters)
    throws SPFException
  {
    // Returns null, not an empty array; callers must test for null.
    return null;
  }
}
