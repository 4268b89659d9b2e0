/*
 * Wraps a Capability as a hierarchical asset under a parent, with all behaviour inherited except
 * buttons, which it never offers.
 */
package com.garderen.as.ui.accesscontrol;

import com.garderen.as.ui.serviceprovider.role.CapabilityAsset;
import com.garderen.as.ui.spf.ButtonURLAction;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.authz.client.Capability;

public class ACCapabilityAsset extends CapabilityAsset
{
  public ACCapabilityAsset(IHierarchicalObject parent, Capability capability, RequestParameters requestParameters)
  {
    super(parent, capability, requestParameters);
  }

  public ButtonURLAction[] getButtons(RequestParameters requestParameters)
    throws SPFException
  {
    // Returns null rather than an array, so any caller must check for null before reading the
    // buttons.
    return null;
  }
}
